/*
 * Reports a request's outcome: an openId on success, nothing on failure.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(String openId);
    void onFailure();
}
