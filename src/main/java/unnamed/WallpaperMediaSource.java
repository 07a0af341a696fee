package unnamed;

/**
 * 详情页展示的壁纸媒体数据源
 */
public class WallpaperMediaSource {
}
