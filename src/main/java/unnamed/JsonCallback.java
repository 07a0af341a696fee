/*
 * Receives a JSONObject result through one method, so it can be a lambda.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void accept(JSONObject result);
}
