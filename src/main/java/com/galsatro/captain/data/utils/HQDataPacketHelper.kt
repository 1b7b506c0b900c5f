/*
 * Builds framed packets: two fixed header bytes, then the payload, then a two-byte CRC16 that
 * covers the header and payload but not itself. pack does all of the framing, and packLatLng and
 * packPpm return whatever pack builds from their data array.
 */
package com.galsatro.captain.data.utils

/**
 * 数据包组成说明：
 *
 * 包头：2 字节
 * 数据：数据拼接
 * 包 crc：2 字节
 *
 */
class HQDataPacketHelper {
    companion object {
        private const val Header1 = 0xFE
        private const val Header2 = 0xFB

        /**
         * @param latitude 纬度
         * @param longitude 经度
         * @param altitude 高度
         */
        fun packLatLng(latitude: Double, longitude: Double, altitude: Float): ByteArray {
            val data = ByteArray(0)
            val altitudeInt = (altitude * 100).toInt()              //单位转换为cm
            val latitudeInt = (latitude * 10_000_000).toInt()       //保留位数
            val longitudeInt = (longitude * 10_000_000).toInt()     //保留位数
            return pack(data)
        }

        fun packPpm(ppm: Float): ByteArray {
            val ppmInt = ppm.toInt()
            val data = ByteArray(0)
            return pack(data)
        }

        fun pack(data: ByteArray): ByteArray {
            // The packet is the payload plus 4 bytes: 2 for the header and 2 for the CRC. The CRC
            // buffer is the payload plus 2 because it holds only the header and the payload.
            // Example: a 3-byte payload gives a 7-byte packet, with the CRC at indices 5 and 6.
            val packet = ByteArray(data.size + 4)
            val crcDataBuffer = ByteArray(data.size + 2)
            packet[0] = Header1.toByte()            //header
            packet[1] = Header2.toByte()            //header

            crcDataBuffer[0] = Header1.toByte()
            crcDataBuffer[1] = Header2.toByte()

            System.arraycopy(data, 0, packet, 2, data.size)
            System.arraycopy(data, 0, crcDataBuffer, 2, data.size)
            val crc = CRC16Util.getCrc16(crcDataBuffer)
            // The CRC bytes are written in the order CRC16Util returns them, element 0 first.
            packet[data.size + 2] = crc[0]
            packet[data.size + 3] = crc[1]

            return packet
        }
    }
}
