package unnamed

/**
 * 数据仓库的基类
 */
open class BaseModel
