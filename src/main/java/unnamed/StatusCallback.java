/*
 * Callback for integer state changes, with three state constants declared alongside.
 */
package unnamed;

/**
 * 状态回调接口
 */
interface StatusCallback {

    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;

    /**
     * 状态发生变化
     *
     * @param state
     */
    void onStateChanged(int state);
}
