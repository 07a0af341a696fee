// Stand-in for the ad SDK's sign-in (user) service, which can't be had here: no real server and no socket. The SDK's
// request builder (com.xm.ark.base.net.ServiceRequest) hands each request here; every request is kept (method, URL,
// JSON body) and answered from what it sends: login and user info answer the device's account (created on its first
// login, its ctime the time of that login), a WeChat bind binds it (refused without an open id), any other URL
// answers the body it was sent.
package stubs.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SignInServer {

    public static final String HOST = "http://sign-in.local";
    public static final String LOGIN = "/api/user/login";
    public static final String USER_INFO = "/api/user/info";
    public static final String BIND_WX = "/api/user/bindWx";
    public static final String ALI = "/api/user/ali";

    /** One request as it reached the service. */
    public static final class Call {
        public final int method;
        public final String url;
        public final String body;

        Call(int method, String url, String body) {
            this.method = method;
            this.url = url;
            this.body = body;
        }
    }

    private static final List<Call> CALLS = new CopyOnWriteArrayList<>();
    private static final Map<String, JSONObject> ACCOUNTS = new ConcurrentHashMap<>();

    private SignInServer() {
    }

    /** The answer to one request; an exception is the service refusing it (its message says why). */
    public static JSONObject handle(int method, String url, JSONObject body) throws JSONException {
        JSONObject sent = body != null ? body : new JSONObject();
        CALLS.add(new Call(method, url, sent.toString()));
        if (url != null && (url.endsWith(LOGIN) || url.endsWith(USER_INFO))) {
            return new JSONObject(account(sent).toString()).put("currentTimeStamp", System.currentTimeMillis());
        }
        if (url != null && url.endsWith(BIND_WX)) {
            if (sent.optString("openId").isEmpty()) {
                throw new IllegalArgumentException("bindWx: no openId");
            }
            JSONObject account = account(sent);
            account.put("bindWeixinFlag", true)
                    .put("openId", sent.optString("openId"))
                    .put("unionId", sent.optString("unionId"))
                    .put("nickName", sent.optString("nickName"))
                    .put("headImg", sent.optString("headImg"));
            return new JSONObject(account.toString()).put("currentTimeStamp", System.currentTimeMillis());
        }
        return new JSONObject(sent.toString());
    }

    private static JSONObject account(JSONObject sent) throws JSONException {
        String deviceId = sent.optString("deviceId");
        if (deviceId.isEmpty()) {
            throw new IllegalArgumentException("no deviceId");
        }
        JSONObject account = ACCOUNTS.get(deviceId);
        if (account == null) {
            account = new JSONObject()
                    .put("userId", "u" + Integer.toHexString(deviceId.hashCode()))
                    .put("ctime", System.currentTimeMillis())
                    .put("bindWeixinFlag", false)
                    .put("bindAliFlag", false);
            ACCOUNTS.put(deviceId, account);
        }
        return account;
    }

    /** The requests received so far, oldest first. */
    public static List<Call> calls() {
        return new ArrayList<>(CALLS);
    }

    /** Forgets the requests and the accounts. */
    public static void reset() {
        CALLS.clear();
        ACCOUNTS.clear();
    }
}
