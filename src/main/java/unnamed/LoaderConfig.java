package unnamed;

/**
 * 创建刷新头时的配置
 */
public interface LoaderConfig {
}
