/*
 * Creates NetRequest objects by URL and remembers the latest one for each URL in one map that
 * every instance shares, so get(url) returns the request made most recently.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 默认的请求提供者：按地址创建请求，并记住每个地址最近创建的请求
 */
public class DefaultRequestProvider implements RequestProvider {

    private static final Map<String, NetRequest> REQUESTS = new ConcurrentHashMap<>();

    @Override
    public NetRequest create(String url) {
        NetRequest request = new NetRequest(url);
        // Replaces any earlier request stored under the same url.
        REQUESTS.put(url, request);
        return request;
    }

    @Override
    public NetRequest get(String key) {
        return REQUESTS.get(key);
    }
}
