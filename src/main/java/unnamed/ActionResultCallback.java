/*
 * Callback with three outcomes, each carrying the int type of the action it reports on.
 */
package unnamed;

/**
 * 详情页操作（广告、解锁）的结果回调
 */
public interface ActionResultCallback {

    void onSuccess(int type);

    void onFailure(int type);

    void onCancel(int type);
}
