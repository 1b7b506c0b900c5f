package com.galsatro.captain.data.mmkv

import com.tencent.mmkv.MMKV

/**
 * App settings in the default MMKV store; key names are listed in AppKeyMap. MMKV.initialize must
 * have run (App does it at start-up) before the first call.
 */
object MMKVClient {

    private val kv: MMKV
        get() = MMKV.defaultMMKV()

    fun encode(key: String, value: Boolean): Boolean = kv.encode(key, value)

    fun encode(key: String, value: Int): Boolean = kv.encode(key, value)

    fun encode(key: String, value: Double): Boolean = kv.encode(key, value)

    /**
     * A null value removes the key, so a later decodeString returns its default.
     */
    fun encode(key: String, value: String?): Boolean = kv.encode(key, value)

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean =
        kv.decodeBool(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int = 0): Int = kv.decodeInt(key, defaultValue)

    fun decodeDouble(key: String, defaultValue: Double = 0.0): Double =
        kv.decodeDouble(key, defaultValue)

    /**
     * Null when the key was never written and no default is given.
     */
    fun decodeString(key: String, defaultValue: String? = null): String? =
        kv.decodeString(key, defaultValue)
}
