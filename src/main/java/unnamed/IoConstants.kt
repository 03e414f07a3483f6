package unnamed

/**
 * 默认的基本缓冲大小（默认为 8k）。
 */
public const val DEFAULT_BUFFER_SIZE: Int = 8192

/**
 * 默认的块大小。
 */
internal const val DEFAULT_BLOCK_SIZE = 4096

/**
 * 块大小的最小值。
 */
internal const val MINIMUM_BLOCK_SIZE = 512
