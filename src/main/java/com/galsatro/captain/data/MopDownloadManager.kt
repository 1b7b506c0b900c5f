/*
 * Downloads a zip archive from a payload device over a pipeline, checks it with an MD5 digest and
 * unpacks its entries into shared storage while the bytes are still arriving.
 * setComponentIndexType opens the pipeline, retrying until it connects, and stores it.
 * downloadFile then asks MOPCmdHelper for the file and reads framed packets of an 8-byte header
 * followed by a payload. Each payload goes into both the digest and an okio Pipe, whose source
 * side an IO coroutine unzips. Entries go to a user-chosen tree URI if one is set, to MediaStore
 * Downloads on Android Q and later, or to a plain directory on older versions, and resetConnect
 * afterwards tears the pipeline down and reconnects.
 */
package com.galsatro.captain.data

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.BaseColumns
import android.provider.MediaStore
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.documentfile.provider.DocumentFile

import com.galsatro.captain.App
import com.galsatro.captain.data.bean.CH4CSVBean
import com.galsatro.captain.data.enums.CSVDownloadError
import com.galsatro.captain.data.utils.MOPCmdHelper
import com.galsatro.captain.data.utils.Util

import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.mop.PipelineDeviceType
import dji.sdk.keyvalue.value.mop.TransmissionControlType
import dji.v5.manager.mop.Pipeline
import dji.v5.manager.mop.PipelineConnectionListener
import dji.v5.manager.mop.PipelineManager
import dji.v5.utils.common.BytesUtil
import dji.v5.utils.common.FileUtils
import dji.v5.utils.common.LogUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okio.Buffer
import okio.Pipe
import okio.buffer

class MopDownloadManager {
    private val TAG = this.javaClass.simpleName
    /**
     * Set through getAndSet at the start of downloadFile, so a call made while it is still true
     * returns 0 without replacing the listener. It is cleared on each early return, after the read
     * loop and in cancelDownload.
     */
    private var isDownloading = AtomicBoolean(false)
    private var mopCmdHelper: MOPCmdHelper? = null
    private var resetConnectJob: Job? = null
    private var unzipJob: Job? = null
    private var pipe: Pipe? = null
    /**
     * Passed to MOPCmdHelper on every request; both callbacks are empty, so tip and file-info
     * events are ignored here.
     */
    private var listener: MOPCmdHelper.OnEventListener = object : MOPCmdHelper.OnEventListener {
        override fun onTipEvent(tipEvent: MOPCmdHelper.TipEvent) {
        }

        override fun onFileInfoEvent(item: MOPCmdHelper.FileInfo) {
        }
    }
    /**
     * The same id is used to connect, to look the pipeline up in PipelineManager's map and to
     * disconnect, so all three must agree.
     */
    private var pipelineId = 49153
    private var componentIndexType: ComponentIndexType = ComponentIndexType.LEFT_OR_MAIN
    private var setComponentIndexTypeDisposable: Disposable? = null
    /**
     * Removes the listener and disposes any earlier attempt first, so repeated calls do not stack
     * subscriptions. If the observable does not emit within 5 seconds, timeout raises an error,
     * doOnError logs it and retry() resubscribes without limit, which runs connectPipeline again.
     */
    fun setComponentIndexType(componentIndexType: ComponentIndexType) {
        PipelineManager.getInstance().removePipelineConnectionListener(pipelineConnectionListener)
        setComponentIndexTypeDisposable?.dispose()
        setComponentIndexTypeDisposable = Observable.create<Int> { emitter ->
            PipelineManager.getInstance().addPipelineConnectionListener(pipelineConnectionListener)
            val connect = PipelineManager.getInstance().connectPipeline(
                componentIndexType,
                pipelineId,
                PipelineDeviceType.PAYLOAD,
                TransmissionControlType.STABLE
            )
            Log.e(TAG, "setComponentIndexType: 尝试连接")
            // A null result from connectPipeline counts as success here; any other result leaves
            // the observable silent, so the timeout fires and retry tries again.
            if (connect == null) {
                emitter.onNext(0)
                emitter.onComplete()
                Log.e(TAG, "setComponentIndexType: 连接成功")
            }
        }.doOnError {
            Log.e(TAG, "setComponentIndexType: " + it.message)
        }.timeout(5000, TimeUnit.MILLISECONDS)
            .retry().subscribe {
                // Runs only after a successful emit. The index type is saved here so that
                // resetConnect reconnects with the same one; if the map has no entry for
                // pipelineId, the previous pipeline stays in place.
                val pipeline =
                    PipelineManager.getInstance().pipelines[pipelineId]
                this.componentIndexType = componentIndexType
                if (pipeline != null) {
                    this.pipeline = pipeline
                }
            }


    }

    /**
     * Its body is empty; it is registered in setComponentIndexType and removed there and in
     * onDisconnect.
     */
    private var pipelineConnectionListener =
        PipelineConnectionListener {
        }

    private var downloadPackCount = 0
    /**
     * Assigned only in the setComponentIndexType subscriber; isConnected reports whether it is
     * non-null.
     */
    private var pipeline: Pipeline? = null
    /**
     * Tree URI picked for output; when it is set, saveFileToLocal writes through DocumentFile, and
     * checkFreeSpace skips its check for non-primary volumes.
     */
    private var sdUri: Uri? = null

    fun setSDUri(uri: Uri?) {
        sdUri = uri
    }

    fun getSDUri(): Uri? {
        return sdUri
    }

    /**
     * Builds a path for display. With a tree URI, the emulated-storage prefix and the "document/"
     * and "primary" parts are stripped. For a removable volume, the volume UUID is removed and the
     * volume's description is put in front. Without a URI it returns the default directory: on Q
     * and later the relative constant has no such prefix, so it comes back as
     * "Download/Captain/CSV".
     */
    fun getRealPath(): String? {
        if (sdUri != null) {
            val path = Util.uri2Path(
                App.application,
                sdUri!!
            )?.replace("/storage/emulated/0", "")
                ?.replace("document/", "")
                ?.replace("primary", "")
            val documentFile = DocumentFile.fromTreeUri(App.application, sdUri!!)
            if (Util.isPrimaryExternalStorage(documentFile)) {
                return path
            } else {
                val storageManager =
                    App.application.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val storageVolumes = storageManager.storageVolumes
                for (i in storageVolumes.iterator()) {
                    val uuid = i.uuid;
                    if (uuid != null && path?.contains(uuid) == true) {
                        val removeUuid = path.replace(uuid, "");
                        return "${i.getDescription(App.application)}${removeUuid}"
                    }
                }
            }
            // Reached for non-primary storage when no volume UUID occurs in the path; the stripped
            // path is returned as is.
            return path
        } else {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ANDROID_Q_TARGET_RELATIVE_PATH.replace("/storage/emulated/0", "")
            } else {
                TARGET_RELATIVE_PATH.replace("/storage/emulated/0", "")
            }
        }
    }

    fun isConnected(): Boolean {
        return pipeline  != null
    }

    companion object {
        /**
         * by lazy uses synchronized initialization by default, so every caller of getInstance
         * shares one instance and its download state.
         */
        private val manager: MopDownloadManager by lazy { MopDownloadManager() }

        fun getInstance(): MopDownloadManager = manager
    }

    /**
     * onProgress gets the bytes received so far and the total length from the file info. onFinish
     * follows a matching checksum and an unzip job that was not cancelled, and onFailed carries
     * the error kind.
     */
    interface MOPDownloadListener {
        fun onStart()
        fun onUnzip()
        fun onFinish()
        fun onProgress(current: Int, fileSize: Int)
        fun onFailed(error: CSVDownloadError)
    }

    private var mopDownloadListener: MOPDownloadListener? = null
    private var downloadCount = 0
    private var downloadSize = 0
    @Volatile
    private var download = false

    /**
     * Returns a File under the app-specific external directory CSV/dirName without creating the
     * file itself; mkdir creates only the last directory level.
     */
    fun getFile(dirName: String, fileName: String): File {
        val externalFilesDir = App.application.getExternalFilesDir("CSV/${dirName}")
        if (externalFilesDir?.exists() == false) {
            externalFilesDir.mkdir()
        }
        return File(externalFilesDir, fileName)
    }

    /**
     * Relative path for MediaStore RELATIVE_PATH on Q and later; the pre-Q constant below is an
     * absolute path on the primary external storage.
     */
    private val ANDROID_Q_TARGET_RELATIVE_PATH =
        "${Environment.DIRECTORY_DOWNLOADS}/Captain/CSV"
    private val TARGET_RELATIVE_PATH =
        Environment.getExternalStorageDirectory().path + "/Download/Captain/CSV"
    /**
     * One digest is shared by the whole manager: downloadFile resets it at the start, feeds every
     * received payload chunk into it and reads it with digest() at the end.
     */
    private val md5: MessageDigest = MessageDigest.getInstance("MD5")

    /**
     * Inserts a Downloads row with the file name, a MIME type picked from the extension regardless
     * of case (for example "DATA.CSV" gives text/csv and any other extension gives
     * application/zip) and a subfolder named after csvBean.name. The new URI is stored in
     * csvBean.localUri before the stream opens. It returns null when the insert fails, and deletes
     * the inserted row if opening the stream throws.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveFileAndroidQ(context: Context, csvBean: CH4CSVBean, fileName: String): OutputStream? {
        // 设置保存文件的路径
        val contentValues = ContentValues()
        //设置文件名字
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        val contentType: String
        contentType = if (fileName.endsWith("csv",true)) {
            "text/csv"
        } else if (fileName.endsWith("jpg",true)) {
            "image/jpeg"
        } else if (fileName.endsWith("mp4",true)) {
            "video/mp4"
        } else {
            "application/zip"
        }
        contentValues.put(MediaStore.Downloads.MIME_TYPE, contentType)
        contentValues.put(
            MediaStore.Downloads.RELATIVE_PATH, // 子目录路径
            "${ANDROID_Q_TARGET_RELATIVE_PATH}/${csvBean.name}"
        )
        //执行插入
        val contentResolver: ContentResolver = context.contentResolver
        val uri: Uri? = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        return try {
            if (uri == null) {
                return null
            }

            csvBean.localUri = uri;
            //返回输出流
            contentResolver.openOutputStream(uri)

        } catch (e: IOException) {
            e.printStackTrace()
            //出错时删掉之前插入的。
            contentResolver.delete(uri!!, null, null)
            null
        }
    }
    /**
     * Lists rows in the bean's folder, newest first by dateColumn, and opens an input stream on
     * the first one whose display name equals fileName. The selection argument ends in "/" because
     * MediaStore stores RELATIVE_PATH with a trailing slash. It returns null when nothing matches
     * or the query throws, and the caller must close the stream.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun queryFromSpecificMediaStore(
        context: Context,
        collection: Uri,
        dateColumn: String,
        csvBean: CH4CSVBean,
        fileName: String
    ): InputStream? {

        val projection = arrayOf(
            BaseColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.RELATIVE_PATH
        )

        val selection = "${MediaStore.MediaColumns.RELATIVE_PATH} = ?"

        val selectionArgs = arrayOf(
            "${ANDROID_Q_TARGET_RELATIVE_PATH}/${csvBean.name}/")

        val sortOrder = "$dateColumn DESC"

        try {
            val query = context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            query?.use { cursor ->
                // Cache column indices.
                val idColumn: Int = cursor.getColumnIndexOrThrow(BaseColumns._ID)
                val nameColumn: Int =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn)
                    if(name == fileName) {
                        val contentUri: Uri = ContentUris.withAppendedId(
                            collection,
                            id
                        )
                        return App.application.contentResolver.openInputStream(contentUri)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("DownloadsAcmeDcim", "查询媒体库失败: $collection", e)
        }
        return null
    }

    /**
     * If a plain file sits where the directory should be, it is deleted and the directory is
     * created. The canonical-path check rejects names that escape the directory, such as
     * "../x.csv", by throwing IOException, which fails the unzip job.
     */
    private fun saveFileOld(csvBean: CH4CSVBean, fileName: String): OutputStream {
        val file = File(TARGET_RELATIVE_PATH + "/" + csvBean.name)
        if (file.isFile) {
            file.delete()
            file.mkdirs()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        val target = File(file, fileName)
        if (!target.canonicalPath.startsWith(file.canonicalPath + File.separator)) {
            throw IOException("Entry is outside of the target dir: $fileName")
        }
        return FileOutputStream(target)
    }

    /**
     * Resolves the content URI to a file path through the DATA column and returns the free space
     * of its parent directory; the result is 0 for a null URI or an unresolved path.
     */
    private fun getAvailableSpaceForContentUri(context: Context, uri: Uri?): Long {
        if (uri == null) return 0L
        val filePath: String = getFilePathFromContentUri(context, uri) ?: return 0L
        val file = File(filePath)
        return file.parentFile?.freeSpace ?: 0L
    }

    /**
     * Returns null when the query throws, the cursor is null or the row is missing.
     */
    private fun getFilePathFromContentUri(context: Context, contentUri: Uri): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        var filePath: String? = null

        try {
            val cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    filePath = it.getString(columnIndex)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return filePath
    }

    /**
     * For a tree URI on a non-primary volume there is no check. Otherwise it requires the file
     * length plus 100 MiB, so a 50 MiB archive needs 150 MiB free.
     */
    private fun checkFreeSpace(fileLength: Long): Boolean {
        if (sdUri != null) {
            val documentFile = DocumentFile.fromTreeUri(App.application, sdUri!!)
            if (!Util.isPrimaryExternalStorage(documentFile)) {
                return true
            }
        }
        return FileUtils.checkFreeSpace(fileLength + 100 * 1024 * 1024)
    }

    /**
     * With a tree URI, it finds or creates a subdirectory named csvBean.name and creates the file
     * in it with a MIME type chosen by extension. It returns null if the tree, directory or file
     * cannot be created, and unzip then reads the entry without writing it. Without a tree URI it
     * picks the MediaStore or the plain-file path by API level.
     */
    @SuppressLint("NewApi")
    private fun saveFileToLocal(csvBean: CH4CSVBean, fileName: String): OutputStream? {
        if (sdUri != null) {
            val documentFile: DocumentFile? = DocumentFile.fromTreeUri(App.application, sdUri!!)
            var dir = documentFile?.findFile(csvBean.name)
            if (dir == null) {
                dir = documentFile?.createDirectory(csvBean.name)
            }
            val contentType: String
            contentType = if (fileName.endsWith("csv",true)) {
                "text/csv"
            } else if (fileName.endsWith("jpg",true)) {
                "image/jpeg"
            } else if (fileName.endsWith("mp4",true)) {
                "video/mp4"
            } else {
                "application/zip"
            }
            val destFile = dir?.createFile(contentType, fileName)
            if (destFile != null) {
                return App.application.contentResolver.openOutputStream(destFile.uri)
            }
            return null
        } else {

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveFileAndroidQ(App.application, csvBean, fileName)
            } else {
                saveFileOld(csvBean, fileName)
            }
        }

    }

    /**
     * Blocks the calling thread until the transfer ends. It returns the remote file length on
     * success, and 0 when another download is running, when the file is missing, when space runs
     * short, or on a pipeline, header or checksum failure.
     */
    fun downloadFile(
        csvBean: CH4CSVBean,
        filename: String,
        downloadListener: MOPDownloadListener?
    ): Long {
        // The listener is replaced and any earlier unzip job is cancelled only when no other
        // download is running.
        if (isDownloading.getAndSet(true)) {
            return 0
        }
        mopDownloadListener = downloadListener
        unzipJob?.cancel()
        mopCmdHelper = MOPCmdHelper()
        val fileInfo = mopCmdHelper!!.sendDownloadFileReq(pipeline, filename, listener)
        if (fileInfo != null && fileInfo.isExist) {
            if (!checkFreeSpace(fileInfo.fileLength.toLong())) {
                mopDownloadListener?.onFailed(CSVDownloadError.NO_FREE_UNZIP_SPACE)
                isDownloading.set(false)
                return 0
            }
            // The 4 MiB pipe ties reading to unzipping: sink writes block once 4 MiB are unread,
            // so the pipeline is read no faster than the archive is unpacked.
            pipe = Pipe(1024 * 1024 * 4)
            md5.reset();
            // 边接收边解压：管道另一端的数据在 IO 线程中解压
            unzipJob = GlobalScope.launch(Dispatchers.IO) {
                // An unzip failure reports UNZIP_FAILED and cancels the job; the read loop goes
                // on, and onFinish is then skipped because the job is cancelled.
                try {
                    unzip(pipe?.source?.buffer()?.inputStream(), csvBean)
                } catch (e: Exception) {
                    mopDownloadListener?.onFailed(CSVDownloadError.UNZIP_FAILED)
                    e.printStackTrace()
                    cancel()
                }
            }
            download = true
            downloadSize = 0
            var totalSuccess = 0
            // Each pass reads one packet: an 8-byte header parsed into a payload length, then that
            // many payload bytes. The loop ends when the header marks the end of the file or when
            // download is cleared.
            while (download) {
                val header = ByteArray(8)
                val readData = pipeline?.readData(header)
                if (readData?.error != null && readData.error.errorCode() == "CLOSING") {
                    mopDownloadListener?.onFailed(CSVDownloadError.PIPELINE_IS_CLOSING)
                    pipe?.cancel()
                    isDownloading.set(false)
                    return 0;
                }
                // Elvis binds tighter than <, so a null result counts as length 0 and, like any
                // short header, is skipped before the next read.
                if (readData?.length ?: 0 < 8) {
                    LogUtils.e(TAG, "readData.getLength()=" + readData?.length + " <8,jump over!result=" + readData)
                    continue
                }
                val fileTransResult = mopCmdHelper?.parseFileDataCmd(header)
                if (fileTransResult == null) {
                    LogUtils.e(TAG, "FileTransResult=null ,finish down")
                    mopDownloadListener?.onFailed(CSVDownloadError.FINISH_DOWN)
                    pipe?.cancel()
                    isDownloading.set(false)
                    return 0
                } else if (!fileTransResult.isSuccess) {
                    mopDownloadListener?.onFailed(CSVDownloadError.FINISH_DOWN)
                    pipe?.cancel()
                    isDownloading.set(false)
                    return 0
                }
                // Example: with a header length of 1000 and a first read of 600 bytes, receiveData
                // becomes 600 and readLength 400, so the next buffer holds 400 bytes.
                val length = fileTransResult.length
                downloadSize += length
                var receiveData = 0
                var readLength = length
                while (receiveData < length && download) {
                    // The buffer is sized to the bytes still owed, so a read cannot take bytes
                    // that belong to the next header.
                    val dataBuf = ByteArray(readLength)
                    val data = pipeline?.readData(dataBuf)
                    Log.e(TAG, "downloadFile: ${data?.error}  ${data?.length}")

                    // A null result becomes -1; zero or negative reads without a CLOSING error
                    // just loop again.
                    val readBytes = data?.length ?: -1
                    if (readBytes > 0) { // 收到该次的流数据
                        downloadPackCount += 1
                        receiveData += readBytes
                        readLength -= readBytes
                        totalSuccess += readBytes
                        try {
                            val buffer = Buffer()
                            // The digest and the pipe receive exactly the same received bytes, so
                            // the checksum covers the compressed archive stream.
                            md5.update(dataBuf, 0, readBytes)
                            buffer.write(dataBuf, 0, readBytes)
                            pipe?.sink?.write(buffer, readBytes.toLong())
                            mopDownloadListener?.onProgress(totalSuccess, fileInfo.fileLength)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }else if (data?.error != null && data.error.errorCode() == "CLOSING") {
                        mopDownloadListener?.onFailed(CSVDownloadError.PIPELINE_IS_CLOSING)
                        pipe?.cancel()
                        isDownloading.set(false)
                        return  0;
                    }

                }
                // Checked only after the payload is fully read, so the last packet's data is
                // included.
                if (mopCmdHelper?.isFileEnd(header) == true) {
                    break
                }
            }
            isDownloading.set(false)
            // Closing the sink gives ZipInputStream its end of stream, so the unzip job can
            // finish.
            pipe?.sink?.close()
            // The lowercase hex MD5 must equal the string from getCRC. On a mismatch a negative
            // ack is sent and CRC_ERROR is reported.
            val sdCRC = mopCmdHelper?.getCRC(pipeline)
            val fileMd5 = md5.digest()
            val toHexStringLowercase = BytesUtil.bytesToStringLowercase(fileMd5);
            Log.e(TAG, "downloadFile: $toHexStringLowercase $sdCRC", )
            if ( toHexStringLowercase != sdCRC) {
                Log.e(TAG, "downloadFile: CRC_ERROR", )
                mopCmdHelper?.sendTransAck(pipeline, false)
                mopDownloadListener?.onFailed(CSVDownloadError.CRC_ERROR)
                return 0
            }
            mopCmdHelper?.sendTransAck(pipeline, true)
            // Waits until every entry is written; onFinish is reported only if the job was not
            // cancelled by an unzip failure or by cancelDownload.
            runBlocking { unzipJob?.join() }
            if (unzipJob?.isCancelled != true) {
                mopDownloadListener?.onFinish()
            }

            resetConnect()
            return fileInfo.fileLength.toLong()
        }
        mopDownloadListener?.onFailed(CSVDownloadError.REMOTE_FILE_NOT_EXIST)
        isDownloading.set(false)
        return 0

    }

    /**
     * Computes the stream's MD5 through MOPCmdHelper.getMD5 and compares its lowercase hex with
     * the MD5 carried in the file info.
     */
    private fun verifyMd5(fileInfo: MOPCmdHelper.FileInfo, inputStream: InputStream): Boolean {
        val fileInfoMd5 = BytesUtil.toHexStringLowercase(fileInfo.md5)
        val fileMd5: String = BytesUtil.toHexStringLowercase(MOPCmdHelper.getMD5(inputStream))
        LogUtils.e(
            "PipelineAdapter",
            String.format("MOPCmdHelper.FileInfo_md5: %s, file_md5:%s", fileInfoMd5, fileMd5),
            "/MOP"
        )
        return fileInfoMd5 == fileMd5
    }

    /**
     * Cancels any pending reset, so a new call restarts the timing. After one second it tears the
     * download down, and after another second it reconnects with the stored index type.
     */
    fun resetConnect() {
        resetConnectJob?.cancel()
        resetConnectJob = GlobalScope.launch(Dispatchers.IO) {
            delay(1000);
            cancelDownload()
            delay(1000);
            setComponentIndexType(componentIndexType)
        };
    }

    fun onDisconnect() {
        PipelineManager.getInstance()?.disconnectPipeline(
            componentIndexType,
            pipelineId,
            PipelineDeviceType.PAYLOAD,
            TransmissionControlType.STABLE
        );
        PipelineManager.getInstance()?.removePipelineConnectionListener(pipelineConnectionListener);
 
    }

    /**
     * download is cleared first so the read loops stop, and the listener is dropped so no more
     * callbacks arrive. The pipe is cancelled to unblock pending reads and writes before the unzip
     * job, the helper and the connection attempt are discarded and the pipeline is disconnected.
     * The pipeline field stays set.
     */
    private fun cancelDownload() {
        download = false;
        mopDownloadListener = null
        isDownloading.set(false)
        pipe?.cancel()
        unzipJob?.cancel();
        mopCmdHelper?.destroy()
        mopCmdHelper = null
        setComponentIndexTypeDisposable?.dispose()
        setComponentIndexTypeDisposable = null
        pipe = null
        onDisconnect();
    }

    fun destroy() {
        cancelDownload()
    }

    /**
     * Reads entries in order from the stream and strips the device prefix, so
     * "mnt/sdcard/A1/data.csv" with a bean name of "A1" is saved as "data.csv". An entry whose
     * name becomes empty, such as the "mnt/sdcard/A1/" folder entry, is skipped.
     */
    @Throws(IOException::class)
    fun unzip(zipInputStream: InputStream?, csvBean: CH4CSVBean) {
        ZipInputStream(zipInputStream).use { zipInput ->
            var ze: ZipEntry?
            val BUFFER = 8192
            val data = ByteArray(BUFFER)
            while (zipInput.nextEntry.also { ze = it } != null) {
                Log.e(TAG, "unzip: " + ze?.name)
                var fileName = ze?.name?.replace("mnt/sdcard/" + csvBean.name + "/", "");
                if (fileName != null && fileName != "") {
                    saveFileToLocal(csvBean, fileName).use { outputStream ->
                        var count: Int
                        while (zipInput.read(data).also { count = it } > 0) {
                            outputStream?.write(data, 0, count)
                        }
                    }
                }

                zipInput.closeEntry()
            }
        }
        // After the last entry the pipe is cancelled, so any later sink writes in downloadFile
        // throw IOException, which is caught there, instead of blocking on a full buffer.
        pipe?.cancel()
    }

    /**
     * Before Q it deletes the file at csvBean.realPath. From Q on it deletes every Downloads row
     * whose relative path matches the built string. Any exception is logged and swallowed.
     */
    private fun deleteFile(csvBean: CH4CSVBean) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                csvBean.realPath?.let { File(it).delete() }
            } else {
                val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                val relativePath =
                    ("${Environment.DIRECTORY_DOWNLOADS}/HEQ/CSV/" + "${csvBean.name}" + ".zip")
                val projection = arrayOf<String>(BaseColumns._ID)

                App.application.contentResolver.query(
                    uri, projection,
                    MediaStore.MediaColumns.RELATIVE_PATH + "=?", arrayOf(relativePath), null
                )?.use { cursor ->
                    val columnIndex: Int = cursor.getColumnIndexOrThrow(BaseColumns._ID)
                    while (cursor.moveToNext()) {
                        val id: Long = cursor.getLong(columnIndex)
                        val contentUri: Uri = ContentUris.withAppendedId(uri, id)
                        App.application.contentResolver.delete(contentUri, null, null)
                    }
                }
            }
            Log.e("TAG", "deleteFile: " + "${csvBean.name}")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("TAG", "deleteFile: " + "${csvBean.name}" + " 失败")
        }
    }
}
