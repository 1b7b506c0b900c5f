/*
 * Checks getCrc16 against the CRC-16/MODBUS check value, low byte first, and an empty array, which
 * returns the initial register 0xFFFF unchanged.
 */
package com.galsatro.captain.data.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CRC16UtilTest {

    @Test
    fun modbusCheckValueComesLowByteFirst() {
        // CRC-16/MODBUS of "123456789" is 0x4B37
        assertArrayEquals(byteArrayOf(0x37, 0x4B), CRC16Util.getCrc16("123456789".toByteArray()))
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xFF.toByte()), CRC16Util.getCrc16(ByteArray(0)))
    }
}
