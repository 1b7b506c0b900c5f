/*
 * LocalMediaModel lists, saves and deletes media kept in the app's Download/Captain/DCIM folder.
 * It uses MediaStore on Android Q and later, and plain file access on older versions.
 * queryAllMedia wraps each entry as an HEQGalleryFile around a MediaFile carrying name, type,
 * size, day-level date and a thumbnail. saveFileToLocal hands back an OutputStream that the caller
 * fills and closes. On Q and later it records the new content URI in localPath; deleteFile later
 * uses localPath on Q and later and realPath on older versions.
 */
package com.galsatro.captain.ui.models

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.Size

import com.galsatro.captain.App
import com.galsatro.captain.data.bean.HEQGalleryFile

import dji.sdk.keyvalue.value.camera.DateTime
import dji.sdk.keyvalue.value.camera.MediaFileType
import dji.v5.manager.datacenter.media.MediaFile

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar

class LocalMediaModel {
    /**
     * MediaStore relative form of the folder, used on Q and later; the query and delete add a
     * trailing "/" so the filter matches the stored form, e.g. "Download/Captain/DCIM/".
     */
    val ANDROID_Q_TARGET_RELATIVE_PATH =  Environment.DIRECTORY_DOWNLOADS+"/Captain/DCIM"
    /**
     * Absolute form of the same folder, used for direct file access before Q and by getPhotoFile.
     */
    private val TARGET_RELATIVE_PATH =
        Environment.getExternalStorageDirectory().path + "/Download/Captain/DCIM"

    /**
     * Re-encodes the bitmap as JPEG at quality 50 and decodes it again, so the result keeps its
     * pixel size but takes on JPEG compression; callers here only pass non-null bitmaps through
     * let.
     */
    private fun compressQuality(bitmap: Bitmap?): Bitmap {
        val outputStream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 50,outputStream)
        val bytes=outputStream.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
    /**
     * On Q and later the rows come back newest first by date_modified. Before Q the folder is
     * scanned directly, and a missing folder or a plain file at that path yields an empty list;
     * listing order then follows File.listFiles, which sets no order.
     */
    fun queryAllMedia(): List<HEQGalleryFile> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryFromSpecificMediaStore(
                App.application as Context,
                MediaStore.Downloads.getContentUri("external"),
                "date_modified"
            )
        } else {
            val heqList:MutableList<HEQGalleryFile> = mutableListOf()
            val file = File(TARGET_RELATIVE_PATH)
            if (!file.exists()) {
                return heqList
            } else {
                if (file.isFile) {
                    return heqList
                } else {
                    // 读取文件夹下所有
                    val fileList = file.listFiles()
                    val calendar = Calendar.getInstance()
                    if (fileList != null) {
                        for (f in fileList) {
                            // The type comes only from the extension, case-insensitively:
                            // "CLIP.MP4" is MP4, while every other file, whatever its format, is
                            // treated as JPEG.
                            val isMp4 = f.name.endsWith(".mp4", true)
                            val type = if (isMp4) MediaFileType.MP4 else MediaFileType.JPEG
                            val retriever = MediaMetadataRetriever()
                            Log.e("TAG", "queryAllMedia: ${f?.path}", )
                            // An MP4 the retriever cannot open is dropped from the list entirely;
                            // its retriever is released before continue, because the release at
                            // the loop end is skipped.
                            if (type== MediaFileType.MP4&&f?.path!=null) {
                                try {
                                    retriever.setDataSource(f.path)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    retriever.release()
                                    continue
                                }
                            }
                            val item = MediaFile()
                            item.fileName = f.name
                            if (type== MediaFileType.MP4){
                                // The duration key is a millisecond count stored as a string; if
                                // it is absent, the duration is 0.
                                item.setDuration(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L)
                            }
                            val name = f.name
                            item.fileType = if (name.endsWith(".mp4", true)) {
                                MediaFileType.MP4
                            } else {
                                MediaFileType.JPEG
                            }
                            item.fileSize = f.length()
                            // Only the day is kept and the time is zeroed. Calendar months are
                            // zero-based, so a March timestamp gives MONTH 2, stored as 3.
                            calendar.timeInMillis = f.lastModified()
                            item.date=DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH),0,0,0)
                            if (item.fileType == MediaFileType.MP4) {
                                // getFrameAtTime takes microseconds, so 1000 asks for a frame 1 ms
                                // in; if no frame comes back, thumbNail stays null.
                                item.thumbNail = retriever.getFrameAtTime(
                                        1000
                                    )?.let { compressQuality(it) }
                            } else {
                                // Decodes the full-size image before compressing; a file that
                                // cannot be decoded leaves thumbNail null.
                                item.thumbNail = BitmapFactory.decodeFile(f.path)?.let { compressQuality(it) }
                            }
                            val heqG = HEQGalleryFile(item).apply {
                                localPath = Uri.fromFile(f)
                                setLocalFile(true)
                                hadDownload = true
                                realPath = f.path
                            }
                            heqList.add(heqG)
                            retriever.release()
                        }
                    }
                }
            }
            heqList
        }
    }
    /**
     * Makes sure the folder exists, then opens a stream that creates or truncates fileName inside
     * it. Neither localPath nor realPath is set here.
     */
    private fun saveFileOld(heqGalleryFile: HEQGalleryFile): OutputStream {
        val realFile = File(TARGET_RELATIVE_PATH)
        // A plain file at the target path is replaced by a directory. mkdirs also creates any
        // missing parent folders.
        if (realFile.isFile) {
            realFile.delete()
            realFile.mkdirs()
        }
        if (!realFile.exists()) {
            realFile.mkdirs()
        }
        heqGalleryFile.apply {
            return FileOutputStream(realFile.path +"/"+ heqGalleryFile.file.fileName)
        }
    }
    /**
     * Inserts a new Downloads row with the display name, a MIME type from the file type and the
     * folder path, then opens a stream to it. Returns null if the insert gives no URI or opening
     * throws IOException.
     */
    private fun saveFileAndroidQ(context: Context, heqGalleryFile: HEQGalleryFile): OutputStream? {
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, heqGalleryFile.file.fileName)
        if (heqGalleryFile.file.fileType == MediaFileType.MP4) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        } else {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DOWNLOADS + "/Captain/DCIM"
        )
        val uri: Uri? = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

        if (uri != null) {
            try {
                heqGalleryFile.apply {
                    // localPath is set before the stream opens, so deleteFile can remove this
                    // entry later.
                    localPath = uri
                }
                return resolver.openOutputStream(uri)
            } catch (e: IOException) {
                e.printStackTrace()
                // Removes the just-inserted row so no empty entry stays in the collection after
                // the failure.
                resolver.delete(uri, null, null)
                return null
            }
        }
        return null
    }

    /**
     * Returns a stream to write into; only the Q-and-later branch can return null, and the caller
     * must close the stream.
     */
    fun saveFileToLocal(file: HEQGalleryFile): OutputStream?{
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            saveFileAndroidQ(App.application,file)
        }else{
            saveFileOld(file)
        }
    }

    /**
     * The file fileName in the local DCIM folder, the same folder queryAllMedia scans before Q.
     * realPath is pointed at it, so deleteFile can remove a partly written file.
     */
    fun getPhotoFile(heqGalleryFile: HEQGalleryFile, fileName: String): File {
        val dir = File(TARGET_RELATIVE_PATH)
        if (!dir.exists()) {
            // Only the folder is created here; the file itself is left for the caller to create.
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        heqGalleryFile.realPath = file.path
        return file
    }

    /**
     * Matches RELATIVE_PATH exactly, so files in subfolders are excluded. dateColumn is placed
     * directly into the sort clause. Any exception from the query or cursor is logged, and the
     * rows gathered so far are returned.
     */
    fun queryFromSpecificMediaStore(context: Context, collection: Uri,dateColumn: String): List<HEQGalleryFile> {
        val mediaFiles = mutableListOf<HEQGalleryFile>()

        // 确定需要查询的列
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.RELATIVE_PATH
        )
        // 查询 DCIM 目录下的文件
        val selection = "${MediaStore.MediaColumns.RELATIVE_PATH} = ?"
        val selectionArgs = arrayOf("$ANDROID_Q_TARGET_RELATIVE_PATH/")
        val sortOrder = ("$dateColumn DESC") // 按照时间从新到旧排序

        val calendar = Calendar.getInstance()
        try {
            // 执行查询
            context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
                val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                val relativePathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)
                val durationColumn = cursor.getColumnIndexOrThrow((MediaStore.MediaColumns.DURATION))
                // 循环读取游标数据
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn)
                    val size = cursor.getLong(sizeColumn)
                    // DATE_ADDED counts seconds since the epoch, so it is multiplied by 1000
                    // before going into the Calendar.
                    val date = cursor.getLong(dateAddedColumn)
                    val mimeType = cursor.getString(mimeTypeColumn)
                    val path = cursor.getString(relativePathColumn)
                    val duration = cursor.getLong(durationColumn)
                    val contentUri = ContentUris.withAppendedId(collection, id)
                    // A MIME type starting with "image" gives JPEG; every other type, such as
                    // audio or video, gives MP4.
                    val fileType = if(mimeType.startsWith("image")){MediaFileType.JPEG}else{ MediaFileType.MP4}
                    val mediaFile = MediaFile().apply {
                        // A failure partway through is caught here, so the MediaFile may be only
                        // partly filled but is still wrapped and added.
                        try {
                            fileName = name
                            setDuration(duration)
                            this.fileType = fileType
                            fileSize = size
                            calendar.timeInMillis = date*1000
                            this.date=DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                calendar.get(Calendar.DAY_OF_MONTH),0,0,0)
                            // The thumbnail is looked up by the same row id, under the Images or
                            // the Video collection URI.
                            thumbNail = if (fileType == MediaFileType.JPEG) {
                                getImageThumbnailFromMediaStore(context,id)
                            } else {
                                getVideoThumbnailFromMediaStore(context, id)
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    val heqG = HEQGalleryFile(mediaFile).apply {
                        localPath = contentUri
                        // Joins the relative path and the name, e.g. "Download/Captain/DCIM/" +
                        // "a.jpg" gives "Download/Captain/DCIM/a.jpg"; this is not an absolute
                        // path.
                        realPath = path + name
                        hadDownload = true
                        setLocalFile(true)
                        // Each wrapper is added inside apply, so the list follows the cursor's
                        // newest-first order.
                        mediaFiles.add(this)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("DownloadsHeqDcim", "查询媒体库失败: $collection", e)
        }

        return mediaFiles
    }
    /**
     * On Q and later the localPath URI is deleted only if its row's RELATIVE_PATH is the app
     * folder, so a URI outside it deletes nothing. Before Q the realPath file is deleted. Neither
     * result is checked, so the success log runs either way.
     */
    fun deleteFile(heqGalleryFile: HEQGalleryFile) {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                heqGalleryFile.localPath?.let { it ->
                    val selection = "${MediaStore.MediaColumns.RELATIVE_PATH} = ?"
                    val selectionArgs = arrayOf("$ANDROID_Q_TARGET_RELATIVE_PATH/")
                    val deletedRows = App.application.contentResolver.delete(
                        it,
                        selection,
                        selectionArgs
                    )
                }
            }else{
                heqGalleryFile.realPath?.let { it ->
                    File(it).delete()
                }
            }
            Log.e("TAG", "deleteFile: ${heqGalleryFile.file.fileName}", )
        }catch (e:Exception){
            e.printStackTrace()
            Log.e("TAG", "deleteFile: ${heqGalleryFile.file.fileName} 失败", )
        }


    }
    /**
     * 从媒体库获取视频缩略图
     */
    fun getVideoThumbnailFromMediaStore(context: Context, videoId: Long): Bitmap? {
        return try {
            val uri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoId
            )
            context.contentResolver.loadThumbnail(uri, Size(256, 256), null)
        } catch (e: IOException) {
            Log.e("VideoThumbnail", "获取视频缩略图失败")
            null
        }
    }

    /**
     * Works like the video version, but looks up videoId in the Images collection.
     */
    fun getImageThumbnailFromMediaStore(context: Context, videoId: Long): Bitmap? {
        return try {
            val uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                videoId
            )
            context.contentResolver.loadThumbnail(uri, Size(256, 256), null)
        } catch (e: IOException) {
            Log.e("VideoThumbnail", "获取视频缩略图失败", e)
            null
        }
    }
}
