package unnamed;

/**
 * 广告工具代理（交给 CoreService）
 */
public interface AdUtilProxy {
}
