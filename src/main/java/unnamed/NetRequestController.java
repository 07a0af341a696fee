/*
 * Sends network requests through the inherited request builder. getFunName supplies a StringCipher
 * result as the function name, and postJsonRequest builds the address from a cipher prefix plus
 * the caller's path before sending it. Both methods time their own work and print the elapsed
 * milliseconds once they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.StringCipher;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class NetRequestController extends BaseNetController {

    protected NetRequestController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String function = StringCipher.encrypt("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776888838L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return function;
    }

    protected void postJsonRequest(String url, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The cipher prefix is joined to url before getUrl resolves it.
        String reportUrl = getUrl(StringCipher.encrypt("") + url);
        JSONObject json = new JSONObject();
        // Sent as GET with an empty JSON object; results reach the given listeners.
        requestBuilder().Url(reportUrl)
                .Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776888838L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }
}
