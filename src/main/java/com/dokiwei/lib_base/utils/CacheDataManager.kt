/*
 * Sums file lengths under the internal and external cache folders into a readable size, and
 * empties both.
 */
package com.dokiwei.lib_base.utils

import android.content.Context
import java.io.File

/** The app's cache folders (internal and external): their size, and clearing them. */
object CacheDataManager {

    private fun Context.cacheDirs() = listOfNotNull(cacheDir, externalCacheDir)

    fun getTotalCacheSize(context: Context): Result<String> = runCatching {
        // Only files count; runCatching turns a read failure into a failed Result.
        formatSize(context.cacheDirs().sumOf { dir -> dir.walk().filter { it.isFile }.sumOf(File::length) })
    }

    fun clearAllCache(context: Context) {
        // Deletes each folder's contents but keeps the folder; listFiles is null for an unreadable
        // folder, which is skipped.
        context.cacheDirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun formatSize(bytes: Long): String {
        val units = listOf("B", "KB", "MB", "GB")
        var size = bytes.toDouble()
        var unit = 0
        // Divides by 1024 until below 1024 or at GB: 2048 bytes gives 2.00KB, while anything under
        // 1024 stays in whole bytes, such as 0B.
        while (size >= 1024 && unit < units.lastIndex) {
            size /= 1024
            unit++
        }
        return if (unit == 0) "${bytes}B" else String.format("%.2f%s", size, units[unit])
    }
}
