package com.galsatro.captain.data.utils

import dji.v5.manager.mop.Pipeline
import dji.v5.utils.common.BytesUtil
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest

/**
 * File download from the payload over a MOP pipeline, in the payload's file-transfer framing:
 * every packet starts with an 8-byte little-endian header (cmd, subcmd, 16-bit sequence number,
 * 32-bit data length) followed by the data.
 *
 * A download is: request (0x50, download) answered by an ack (0x51); the file name (0x61) answered
 * by the file info (0x60: exists flag, length, name, MD5); then file data packets (0x62, the last
 * one flagged end), which MopDownloadManager reads itself; and finally the result (0x52).
 */
class MOPCmdHelper {

    interface OnEventListener {
        fun onTipEvent(tipEvent: TipEvent)
        fun onFileInfoEvent(item: FileInfo)
    }

    /**
     * A step of the exchange that went wrong, in words.
     */
    class TipEvent(val message: String)

    /**
     * What the payload reports about the requested file. md5 is the digest of the whole file.
     */
    class FileInfo {
        var isExist = false
        var fileLength = 0
        var fileName = ""
        var md5 = ByteArray(MD5_LENGTH)
    }

    /**
     * Header of a file data packet: isSuccess when it is one, and the data length that follows.
     */
    class FileTransResult(val isSuccess: Boolean, val length: Int)

    private var seqNum = 0
    private var fileInfo: FileInfo? = null

    @Volatile
    private var destroyed = false

    /**
     * Asks the payload for a file and returns its file info, or null when the pipeline is missing,
     * the payload rejects the request or does not answer in time. Blocks while waiting, so call it
     * off the main thread.
     */
    fun sendDownloadFileReq(pipeline: Pipeline?, fileName: String, listener: OnEventListener?): FileInfo? {
        if (pipeline == null) {
            listener?.onTipEvent(TipEvent("No pipeline connected"))
            return null
        }
        if (!send(pipeline, CMD_REQUEST, SUBCMD_REQUEST_DOWNLOAD, ByteArray(0))) {
            listener?.onTipEvent(TipEvent("Download request could not be sent"))
            return null
        }
        val ack = readPacket(pipeline)
        if (ack == null || ack.cmd != CMD_ACK || ack.subcmd != SUBCMD_ACK_OK) {
            listener?.onTipEvent(TipEvent("Download request rejected"))
            return null
        }
        val name = ByteArray(FILE_NAME_LENGTH)
        val nameBytes = fileName.toByteArray(Charsets.UTF_8)
        // The name field is a C string, so one byte is kept for its terminating zero.
        System.arraycopy(nameBytes, 0, name, 0, minOf(nameBytes.size, FILE_NAME_LENGTH - 1))
        if (!send(pipeline, CMD_FILE_DOWNLOAD_REQ, SUBCMD_DOWNLOAD_REQUEST, name)) {
            listener?.onTipEvent(TipEvent("File name could not be sent"))
            return null
        }
        val reply = readPacket(pipeline)
        if (reply == null || reply.cmd != CMD_FILE_INFO || reply.data.size < FILE_INFO_LENGTH) {
            listener?.onTipEvent(TipEvent("No file info for $fileName"))
            return null
        }
        val buffer = ByteBuffer.wrap(reply.data).order(ByteOrder.LITTLE_ENDIAN)
        val info = FileInfo()
        info.isExist = buffer.get().toInt() != 0
        info.fileLength = buffer.int
        val rawName = ByteArray(FILE_NAME_LENGTH)
        buffer.get(rawName)
        info.fileName = String(rawName, Charsets.UTF_8).substringBefore('\u0000')
        buffer.get(info.md5)
        fileInfo = info
        listener?.onFileInfoEvent(info)
        if (!info.isExist) listener?.onTipEvent(TipEvent("$fileName does not exist on the payload"))
        return info
    }

    /**
     * Reads a packet header. Null when it is shorter than a header.
     */
    fun parseFileDataCmd(header: ByteArray): FileTransResult? {
        if (header.size < HEADER_LENGTH) return null
        if (header[0] != CMD_FILE_DATA) return FileTransResult(false, 0)
        val length = ByteBuffer.wrap(header, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
        return FileTransResult(length >= 0, length)
    }

    /**
     * True for the header of the last file data packet.
     */
    fun isFileEnd(header: ByteArray): Boolean {
        return header.size >= HEADER_LENGTH && header[0] == CMD_FILE_DATA && header[1] == SUBCMD_FILE_DATA_END
    }

    /**
     * Checksum of the file being downloaded, as lowercase hex in the same form the caller formats
     * its own digest: the MD5 the payload announced in its file info. Null before any file info.
     */
    fun getCRC(pipeline: Pipeline?): String? {
        val info = fileInfo ?: return null
        return BytesUtil.bytesToStringLowercase(info.md5)
    }

    /**
     * Tells the payload whether the file arrived intact.
     */
    fun sendTransAck(pipeline: Pipeline?, success: Boolean) {
        if (pipeline == null) return
        send(pipeline, CMD_RESULT, if (success) SUBCMD_RESULT_OK else SUBCMD_RESULT_FAILED, ByteArray(0))
    }

    /**
     * Stops any wait for a reply and forgets the file info.
     */
    fun destroy() {
        destroyed = true
        fileInfo = null
    }

    private class Packet(val cmd: Byte, val subcmd: Byte, val data: ByteArray)

    private fun send(pipeline: Pipeline, cmd: Byte, subcmd: Byte, data: ByteArray): Boolean {
        if (destroyed) return false
        val packet = ByteBuffer.allocate(HEADER_LENGTH + data.size).order(ByteOrder.LITTLE_ENDIAN)
        packet.put(cmd)
        packet.put(subcmd)
        packet.putShort(seqNum.toShort())
        packet.putInt(data.size)
        packet.put(data)
        seqNum = (seqNum + 1) and 0xFFFF
        val result = pipeline.writeData(packet.array())
        return result != null && result.error == null && result.length > 0
    }

    private fun readPacket(pipeline: Pipeline): Packet? {
        val deadline = System.currentTimeMillis() + REPLY_TIMEOUT_MS
        val header = readFully(pipeline, HEADER_LENGTH, deadline) ?: return null
        val length = ByteBuffer.wrap(header, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
        if (length < 0 || length > MAX_REPLY_LENGTH) return null
        val data = if (length == 0) ByteArray(0) else readFully(pipeline, length, deadline) ?: return null
        return Packet(header[0], header[1], data)
    }

    /**
     * Null on timeout, on a read error or after destroy.
     */
    private fun readFully(pipeline: Pipeline, size: Int, deadline: Long): ByteArray? {
        val out = ByteArray(size)
        var filled = 0
        while (filled < size) {
            if (destroyed || System.currentTimeMillis() > deadline) return null
            val chunk = ByteArray(size - filled)
            val result = pipeline.readData(chunk) ?: return null
            if (result.error != null) return null
            val read = result.length
            if (read > 0) {
                System.arraycopy(chunk, 0, out, filled, read)
                filled += read
            }
        }
        return out
    }

    companion object {
        private const val CMD_REQUEST: Byte = 0x50
        private const val CMD_ACK: Byte = 0x51
        private const val CMD_RESULT: Byte = 0x52
        private const val CMD_FILE_INFO: Byte = 0x60
        private const val CMD_FILE_DOWNLOAD_REQ: Byte = 0x61
        private const val CMD_FILE_DATA: Byte = 0x62

        private const val SUBCMD_REQUEST_DOWNLOAD: Byte = 0x01
        private const val SUBCMD_ACK_OK: Byte = 0x00
        private const val SUBCMD_RESULT_OK: Byte = 0x00
        private const val SUBCMD_RESULT_FAILED: Byte = 0x01
        private const val SUBCMD_DOWNLOAD_REQUEST: Byte = 0xFF.toByte()
        private const val SUBCMD_FILE_DATA_END: Byte = 0x01

        private const val HEADER_LENGTH = 8
        private const val FILE_NAME_LENGTH = 32
        private const val MD5_LENGTH = 16

        // exists flag (1) + length (4) + name (32) + md5 (16)
        private const val FILE_INFO_LENGTH = 1 + 4 + FILE_NAME_LENGTH + MD5_LENGTH
        private const val MAX_REPLY_LENGTH = 1024
        private const val REPLY_TIMEOUT_MS = 5000L

        /**
         * MD5 of everything left in the stream; the stream is read to its end but not closed.
         */
        fun getMD5(inputStream: InputStream): ByteArray {
            val digest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(8192)
            while (true) {
                val read = inputStream.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
            return digest.digest()
        }
    }
}
