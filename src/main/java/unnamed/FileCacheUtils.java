package unnamed;

import java.io.File;

/** 磁盘缓存工具类. */
public final class FileCacheUtils {

  private FileCacheUtils() {}

  /**
   * 根据key删除缓存文件
   *
   * @param imageId 缓存key
   * @param diskCache 磁盘缓存
   * @return 删除成功返回true，删除失败或不存在返回false
   */
  public static boolean delete(String imageId, DiskCache diskCache) {
    File target = diskCache.get(imageId);
    return target != null && target.exists() && target.delete();
  }

  /**
   * 根据key获取File对象
   *
   * @param key 磁盘key
   * @param diskCache 磁盘缓存对象
   * @return 查询成功返回File对象，查询失败或磁盘文件不存在返回null
   */
  public static File getFile(String key, DiskCache diskCache) {
    File cacheFile = diskCache.get(key);
    if (cacheFile == null || !cacheFile.exists()) {
      return null;
    }
    return cacheFile;
  }
}
