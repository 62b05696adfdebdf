package com.dokiwei.lib_base.utils

import com.tencent.mmkv.MMKV

/** Values kept in the default MMKV across launches; get is typed by its default. */
object MMKVUtils {

    private val mmkv get() = MMKV.defaultMMKV()

    fun get(key: String, default: Int): Int = mmkv.decodeInt(key, default)

    fun get(key: String, default: Long): Long = mmkv.decodeLong(key, default)

    fun get(key: String, default: String): String = mmkv.decodeString(key, default) ?: default

    fun save(key: String, value: Int) = mmkv.encode(key, value)

    fun save(key: String, value: Long) = mmkv.encode(key, value)

    fun save(key: String, value: String) = mmkv.encode(key, value)
}
