package unnamed;

import java.io.File;

/** 磁盘缓存：按 key 给出缓存文件. */
public interface DiskCache {

  /**
   * @param key 缓存key
   * @return the file cached under the key (it may not exist)
   */
  File get(String key);
}
