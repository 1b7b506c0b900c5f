package com.galsatro.captain.data.utils

object CRC16Util {

    /**
     * CRC-16/MODBUS: starts at 0xFFFF, uses the reflected polynomial 0xA001 and has no final XOR.
     * Empty input returns [0xFF, 0xFF].
     */
    fun getCrc16(arr_buff: ByteArray): ByteArray {
        val len = arr_buff.size
        // 预置 1 个 16 位的寄存器为 0xFFFF（全 1），称此寄存器为 CRC 寄存器；
        var crc = 0xFFFF
        var i: Int
        var j: Int
        var n = 0
        while (n < len) {
            // 把每个 8 位二进制数据（即通讯信息帧的一个字节）与 16 位的 CRC 寄存器的低
            // 8 位相异或，把结果放于 CRC 寄存器；
            crc = crc and 0xFFFF xor arr_buff[n].toInt().and(0xFF)
            // 把 CRC 寄存器向右（最低位方向）移位 8 次，高位以 0 填充，每次检查移出的最低位；
            i = 0
            while (i < 8) {
                j = crc and (0x0001)
                if (j > 0) {
                    // 如果最低位为 1:先右移一位，
                    crc = crc shr 1
                    // 再将 CRC 寄存器与一个预设的固定值（0xA001）进行异或；
                    crc = crc xor 0xA001
                }
                else {
                    // 如果最低位为 0:仅右移一位；
                    crc = crc shr 1
                }
                i++
            }
            n++
        }

        return intToBytes(crc)
    }

    /**
     * Low byte first, as Modbus frames carry it: 0x1234 becomes [0x34, 0x12].
     */
    private fun intToBytes(value: Int): ByteArray {
        val src = ByteArray(2)
        src[1] = (value shr 8 and 0xFF).toByte()
        src[0] = (value and 0xFF).toByte()
        return src
    }

}
