/*
 * Sends one POST call. addParam collects fields, and execute merges them with the common
 * parameters under phead, queues a Volley StringRequest and sends the reply to deliver. deliver
 * checks the code field, and then parse converts data to the callback's type argument, which
 * dataType finds by reflection. Each reply ends in either onSuccess or onFailure, and a transport
 * error ends in onFailure.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.core.NetworkCore;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * 一次网络请求：以 POST 发送 JSON 请求体（参数 + 公共参数 phead），
 * 应答为 {"code":200,"msg":"","data":...}，data 按回调的泛型解析后交给 onSuccess，其余交给 onFailure
 */
public class NetRequest {

    public static final String KEY_COMMON_PARAMS = "phead";
    public static final int CODE_OK = 200;

    private final String url;
    /**
     * Kept across calls to execute; addParam returns this, so calls can be chained.
     */
    private final JSONObject params = new JSONObject();

    public NetRequest(String url) {
        this.url = url;
    }

    public NetRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> void execute(final IResponse<T> response) {
        JSONObject body = new JSONObject();
        // The common parameters are rebuilt on every execute, and their string form is parsed back
        // into a JSON value so they nest as an object.
        body.put(KEY_COMMON_PARAMS, JSON.parse(RequestParams.buildParams(NetworkCore.getInstance().getContext()).toString()));
        // Added after phead, so a parameter named phead replaces the common block.
        body.putAll(params);
        // The body is serialized once, at execute time, so addParam calls made afterwards do not
        // change this request.
        final byte[] bodyBytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                text -> deliver(text, response),
                error -> {
                    NetworkResponse networkResponse = error.networkResponse;
                    // -1 stands for a failure without an HTTP response, such as a timeout or no
                    // connection.
                    String code = networkResponse != null ? String.valueOf(networkResponse.statusCode) : "-1";
                    // String.valueOf turns a null message into the text "null" rather than passing
                    // null on.
                    response.onFailure(code, String.valueOf(error.getMessage()));
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return bodyBytes;
            }
        };
        // Turning off the cache means every execute reaches the server.
        request.setShouldCache(false);
        // A 10-second timeout with zero retries, so each request is a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        NetworkCore.getInstance().getRequestQueue().add(request);
    }

    private static <T> void deliver(String text, IResponse<T> response) {
        T data;
        try {
            JSONObject answer = JSON.parseObject(text);
            // getIntValue returns 0 when code is missing, which is then reported as failure "0".
            int code = answer.getIntValue("code");
            if (code != CODE_OK) {
                response.onFailure(String.valueOf(code), answer.getString("msg"));
                return;
            }
            data = parse(answer.get("data"), dataType(response));
        } catch (RuntimeException e) {
            // -2 marks a reply that is not JSON, or data that cannot be bound to the callback's
            // type.
            response.onFailure("-2", String.valueOf(e.getMessage()));
            return;
        }
        // Called outside the try, so an exception thrown by the callback itself is not reported as
        // a -2 failure.
        response.onSuccess(data);
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(Object data, Type type) {
        // A missing or null data field reaches onSuccess as null.
        if (data == null) {
            return null;
        }
        if (type == String.class) {
            // A string passes through unchanged, and any other value is serialized back to JSON
            // text.
            return (T) (data instanceof String ? data : JSON.toJSONString(data));
        }
        if (type == Object.class) {
            return (T) data;
        }
        // Round-trips the value through JSON text so fastjson can bind it to the full type,
        // including generic types such as List<Foo>.
        return JSON.parseObject(JSON.toJSONString(data), type);
    }

    /** The T of the callback's IResponse<T>, found on its class or a superclass. */
    private static Type dataType(IResponse<?> response) {
        // Walks up the superclasses because an anonymous subclass of a class that implements
        // IResponse<T> declares no interface itself.
        for (Class<?> c = response.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == IResponse.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        // With no parameterized IResponse found, as with a raw implementation, data arrives as the
        // value fastjson parsed.
        return Object.class;
    }
}
