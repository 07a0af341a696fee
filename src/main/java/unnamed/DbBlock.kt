package unnamed

/**
 * 单参数回调
 */
typealias DbBlock<P, R> = (P) -> R
