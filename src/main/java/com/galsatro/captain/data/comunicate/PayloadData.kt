/*
 * Encodes commands for a connected payload device as byte frames and keeps one shared parameter
 * object. Each public function picks a command code, turns its argument into data bytes and passes
 * them to dataAssembly. dataAssembly writes a five-byte header with its own checksum and, when
 * there is data, appends the data and a data checksum. Multi-byte integers are sent little-endian
 * by reversing ByteBuffer's big-endian output. The functions only build frames and do not send
 * them.
 */
package com.galsatro.captain.data.comunicate

import java.nio.ByteBuffer

object PayloadData {


    /**
     * A single shared instance, created when the object is first used; callers may change its
     * fields but cannot replace it.
     */
    var payloadParam = PayloadParam()
        private set

    /**
     * The frame is 0xAA, 0x01, data length, command, header checksum, then the data and a checksum
     * over the data. Each checksum is the low byte of the sum of the bytes it covers. The header
     * checksum is taken before the data is copied, so it covers only the first four bytes.
     * requestParams gives AA 01 00 01 AC, and setMode(2) gives AA 01 01 05 B1 02 02.
     */
    private fun dataAssembly(cmd: Int, data: ByteArray? = null): ByteArray {
        var sum: Int = data?.size ?: 0
        val dataLen: Int = if (sum == 0) {
            5
        } else {
            sum + 6
        }
        val buf = ByteArray(dataLen)
        buf[0] = 0xAA.toByte()
        buf[1] = 0x01.toByte()
        // Only the low eight bits of a data size above 255 fit in this byte.
        buf[2] = (sum).toByte()
        buf[3] = cmd.toByte()
        buf[4] = (buf.sum() % 256).toByte()
        sum = 5
        data?.let {
            data.forEach {
                buf[sum] = it
                sum++
            }
            // data checksum goes into the last byte of the frame
            buf[buf.size - 1] = (data.sum() % 256).toByte()
        }
        return buf
    }

    /**
     * 参数请求 0x01
     */
    fun requestParams(): ByteArray {
        return dataAssembly(0x01)
    }

    /**
     * SN 0x03
     */
    fun setSN(sn: String): ByteArray {
        // The serial is zero-padded to a fixed 13 bytes; an encoded serial longer than 13 bytes
        // overruns the buffer and throws.
        val sns = ByteArray(13)
        var index = 0
        sn.encodeToByteArray().forEach {
            sns[index++] = it
        }
        return dataAssembly(0x03, sns)
    }


    /**
     * 配置模式 0x05
     */
    fun setMode(mode: Int): ByteArray {
        // Single-byte setters like this keep only the value's low eight bits, so 256 is sent as 0.
        return dataAssembly(0x05, byteArrayOf(mode.toByte()))
    }

    /**
     * 录制时长 0x07
     */
    fun setRecordTime(mode: Int): ByteArray {
        return dataAssembly(0x07, byteArrayOf(mode.toByte()))
    }

    /**
     * 0x09
     */
    fun setBackgroundAir(value: Int): ByteArray {
        // Reversing ByteBuffer's big-endian bytes gives little-endian order, so 300 (0x12C)
        // becomes 2C 01 00 00.
        val buf = ByteBuffer.allocate(4).putInt(value).array().reversedArray()
        return dataAssembly(0x09, buf)
    }

    /**
     * 甲烷阈值 0x0B
     */
    fun setThreshold(value: Int): ByteArray {
        val buf = ByteBuffer.allocate(4).putInt(value).array().reversedArray()
        return dataAssembly(0x0B, buf)
    }

    /**
     * 进入调试模式
     */
    fun enterConfigMode(): ByteArray {
        // Entering and leaving debug mode share command 0x0E and differ only in the data byte, 1
        // or 2.
        return dataAssembly(0x0E, byteArrayOf(0x01))
    }

    /**
     * 退出调试模式
     */
    fun quitConfigMode(): ByteArray {
        return dataAssembly(0x0E, byteArrayOf(0x02))
    }

    /**
     * 0x10
     */
    fun setLimitLevel(level: Int): ByteArray {
        return dataAssembly(0x10, byteArrayOf(level.toByte()))
    }

    /**
     * 0x12
     */
    fun setInterval(interval: Int): ByteArray {
        return dataAssembly(0x12, byteArrayOf(interval.toByte()))
    }

    /**
     * 0x15
     */
    fun setScanMode(mode: Int): ByteArray {
        return dataAssembly(0x15, byteArrayOf(mode.toByte()))
    }

    /**
     * 0x17
     */
    fun setScanSpeed(speed: Int): ByteArray {
        return dataAssembly(0x17, byteArrayOf(speed.toByte()))
    }

    /**
     * 0x19
     */
    fun setScanAngle(angle: Int): ByteArray {
        return dataAssembly(0x19, byteArrayOf(angle.toByte()))
    }

    /**
     * 0x1B
     */
    fun setDataRecordMode(mode: Int): ByteArray {
        return dataAssembly(0x1B, byteArrayOf(mode.toByte()))
    }

    /**
     * 0x1D
     */
    fun setScanEnable(enable: Boolean): ByteArray {
        return dataAssembly(0x1D, byteArrayOf(if (enable) 1.toByte() else 0.toByte()))
    }

    /**
     * 0x1F
     */
    fun setTimeZone(timeZone: Int): ByteArray {
        return dataAssembly(0x1F, byteArrayOf(timeZone.toByte()))
    }

    /**
     * 0x21
     */
    fun setBitrate(bitrate: Int): ByteArray {
        return dataAssembly(0x21, byteArrayOf(bitrate.toByte()))
    }

    /**
     * 0x23
     */
    fun setPhotoSize(mode: Int): ByteArray {
        return dataAssembly(0x23, byteArrayOf(mode.toByte()))
    }

    /**
     * 0x25
     */
    fun setVideoResolution(mode: Int): ByteArray {
        return dataAssembly(0x25, byteArrayOf(mode.toByte()))
    }

    /**
     * 0x27
     */
    fun requestFileListSize(): ByteArray {
        return dataAssembly(0x27)
    }

    /**
     * 0x29
     */
    fun requestFileList(start: Int, limit: Int): ByteArray {
        // Start and limit each keep only their two low bytes, little-endian, for four data bytes
        // in total; start 258 with limit 20 gives 02 01 14 00.
        val buf1 = ByteBuffer.allocate(4).putInt(start).array()
        val buf2 = buf1.reversedArray().copyOf(2)
        val buf3 = ByteBuffer.allocate(4).putInt(limit).array()
        val buf4 = buf3.reversedArray().copyOf(2)

        val buf: MutableList<Byte> = mutableListOf()
        buf.addAll(buf2.toMutableList())
        buf.addAll(buf4.toMutableList())
        return dataAssembly(0x29, buf.toByteArray())
    }

    /**
     * 0x2B
     */
    fun setDownloadDir(dirName: String): ByteArray {
        // The name is sent as its UTF-8 bytes, with no terminator or padding.
        return dataAssembly(0x2B, dirName.toByteArray())
    }

    /**
     * 0x2D
     */
    fun cancelZip(): ByteArray {
        return dataAssembly(0x2D)
    }

    /**
     * 0x2F
     */
    fun confirmDownload(confirm: Int): ByteArray {
        return dataAssembly(0x2F, byteArrayOf(confirm.toByte()))
    }
}
