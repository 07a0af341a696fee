package unnamed;

/**
 * 刷新头
 */
public interface RefreshHeader {
}
