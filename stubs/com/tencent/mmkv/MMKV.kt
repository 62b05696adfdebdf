// Stand-in for com.tencent.mmkv.MMKV, whose native library does not load on the JVM: a small
// key-value store kept in one file under the folder given at initialize.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File) {

    private val values = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    fun encode(key: String, value: Int) = put(key, value.toString())

    fun encode(key: String, value: Long) = put(key, value.toString())

    fun encode(key: String, value: String) = put(key, value)

    fun decodeInt(key: String, defaultValue: Int) = values.getProperty(key)?.toIntOrNull() ?: defaultValue

    fun decodeLong(key: String, defaultValue: Long) = values.getProperty(key)?.toLongOrNull() ?: defaultValue

    fun decodeString(key: String, defaultValue: String?): String? = values.getProperty(key) ?: defaultValue

    @Synchronized
    private fun put(key: String, value: String): Boolean {
        values.setProperty(key, value)
        file.outputStream().use { values.store(it, null) }
        return true
    }

    companion object {
        private var rootDir: File? = null
        private var default: MMKV? = null

        /** Keeps the values under the app's files folder, mmkv/; returns that folder. */
        fun initialize(context: Context): String {
            rootDir = File(context.filesDir, "mmkv").apply { mkdirs() }
            default = null
            return rootDir!!.path
        }

        @Synchronized
        fun defaultMMKV(): MMKV = default ?: MMKV(File(checkNotNull(rootDir) { "MMKV.initialize first" }, "mmkv.default"))
            .also { default = it }
    }
}
