/*
 * Creates a NetRequest for a URL, or returns one stored under a key.
 */
package unnamed;

/**
 * 请求对象的提供者
 */
public interface RequestProvider {

    NetRequest create(String url);

    NetRequest get(String key);
}
