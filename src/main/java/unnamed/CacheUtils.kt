package unnamed

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * 应用缓存（内部与外部缓存目录）的大小与清除
 */
object CacheUtils {

    /** 缓存总大小，如 "0KB"、"1.25MB" */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { sizeOf(it) }
        return formatSize(size)
    }

    /** 清空缓存目录（目录本身保留） */
    @JvmStatic
    fun clearAllCache(context: Context) {
        for (dir in cacheDirs(context)) {
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        return when {
            kb < 1024 -> String.format(Locale.US, "%.0fKB", kb)
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2fMB", kb / 1024)
            else -> String.format(Locale.US, "%.2fGB", kb / 1024 / 1024)
        }
    }
}
