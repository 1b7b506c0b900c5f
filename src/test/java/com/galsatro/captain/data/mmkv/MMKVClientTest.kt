/*
 * Writes settings of four value types through MMKVClient, then clears MMKV's static map of open
 * instances so the next read has to reopen the default store from its file under filesDir/mmkv,
 * and reads each setting back.
 */
package com.galsatro.captain.data.mmkv

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Settings kept through MMKVClient outlive the process: a new store reads them from its file. */
@RunWith(RobolectricTestRunner::class)
class MMKVClientTest {

    @Test
    fun settingsAreReadBackFromTheFileAfterARestart() {
        MMKVClient.encode(AppKeyMap.MapStyle, 2)
        MMKVClient.encode(AppKeyMap.ShowHome, false)
        MMKVClient.encode(AppKeyMap.CorridorWidth, 35.5)
        MMKVClient.encode(AppKeyMap.CloudServerUrl, "http://127.0.0.1:8080/")
        MMKVClient.encode(AppKeyMap.DataServerUrl, "http://127.0.0.1:9090/")
        // The later read expects null, so writing null must clear the URL written just before it
        // rather than be skipped.
        MMKVClient.encode(AppKeyMap.DataServerUrl, null as String?)
        assertTrue(File(RuntimeEnvironment.getApplication().filesDir, "mmkv/mmkv.default").isFile)

        // a new process: the open stores are gone, the next read opens the file again
        MMKV::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }

        // Each default differs from the stored value, so a pass shows the value came from the
        // file.
        assertEquals(2, MMKVClient.decodeInt(AppKeyMap.MapStyle, 1))
        assertEquals(false, MMKVClient.decodeBool(AppKeyMap.ShowHome, true))
        assertEquals(35.5, MMKVClient.decodeDouble(AppKeyMap.CorridorWidth), 0.0)
        assertEquals("http://127.0.0.1:8080/", MMKVClient.decodeString(AppKeyMap.CloudServerUrl))
        assertNull(MMKVClient.decodeString(AppKeyMap.DataServerUrl))
    }
}
