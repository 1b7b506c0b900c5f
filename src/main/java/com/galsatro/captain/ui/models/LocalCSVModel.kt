/*
 * Finds and deletes CSV items kept under Download/Captain/CSV in shared storage, choosing the
 * storage API by Android version. From Android Q on, queryAllCSV goes through
 * queryFromSpecificMediaStore, which reads the Downloads collection and returns one bean per
 * distinct folder. Before Q it lists the folder's children on disk. deleteFile follows the same
 * version split and treats a bean's name as an entry inside that folder.
 */
package com.galsatro.captain.ui.models

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.galsatro.captain.App
import com.galsatro.captain.data.bean.CH4CSVBean
import java.io.File

class LocalCSVModel {
    /**
     * This relative form is matched against the MediaStore RELATIVE_PATH on Q and later; the
     * absolute form on the next line is used only before Q.
     */
    private  val ANDROID_Q_TARGET_RELATIVE_PATH = Environment.DIRECTORY_DOWNLOADS+"/Captain/CSV";
    private  val TARGET_RELATIVE_PATH = Environment.getExternalStorageDirectory().path + "/Download/Captain/CSV"


    /**
     * 查询本地的要下载的csv文件目录内所有的csv文件
     */
    fun queryAllCSV():List<CH4CSVBean>{
        // Results are sorted by the DATE_MODIFIED column, newest first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return queryFromSpecificMediaStore(App.application,
                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL),
                MediaStore.Images.Media.DATE_MODIFIED);
        } else {
            val list = mutableListOf<CH4CSVBean>()
            Log.e("TAG", "queryAllCSV: ", )
            val file = File(TARGET_RELATIVE_PATH)
            // A missing folder yields an empty list, and a null from listFiles also adds nothing
            // through the safe calls.
            if (!file.exists()){
                return list
            }


            file?.listFiles()?.forEach {
                val csvBean = CH4CSVBean()
                csvBean.localUri = Uri.fromFile(it)
                csvBean.local = true
                csvBean.hadDownload = true
                csvBean.name = it.name
                csvBean.realPath = file.path + "/" +it.name

                list.add(csvBean)
            }

            return list
        }
    }


    fun deleteFile(csvBean: CH4CSVBean){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                val selection = MediaStore.Downloads.RELATIVE_PATH + "=?"
                // For a bean named abc the argument is Download/Captain/CSV/abc/, so only rows
                // whose RELATIVE_PATH equals that folder exactly are removed.
                val selectionArgs = arrayOf("$ANDROID_Q_TARGET_RELATIVE_PATH/${csvBean.name}/")
                App.application.contentResolver.delete(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL), selection, selectionArgs)
                try {
                    // File.delete removes only a file or an empty directory and returns false
                    // otherwise.
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/Captain/CSV" + "/${csvBean.name}").delete()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }else{
                File(TARGET_RELATIVE_PATH+"/${csvBean.name}").deleteRecursively()
            }

            Log.e("TAG", "deleteFile: "+csvBean.name, )
        }catch (e:Exception) {
            e.printStackTrace()
            Log.e("TAG", "deleteFile: "+csvBean.name+" 失败", )
        }
    }


    fun queryFromSpecificMediaStore(
        context: Context,
        collection: Uri, // 例如: Images, Downloads, Video External
        dateColumn: String // 例如: MediaStore.Images.Media.DATE_ADDED
    ): MutableList<CH4CSVBean> {
        val album1 = mutableListOf<CH4CSVBean>()

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.RELATIVE_PATH
        )
        val selection = "${MediaStore.Files.FileColumns.RELATIVE_PATH} LIKE  ?"
        // With % on both sides, LIKE matches any relative path that contains Captain/CSV/, at any
        // depth.
        val selectionArgs = arrayOf("%Captain/CSV/%")

        // 降序排序，获取最新的项目在前面
        val sortOrder = "${dateColumn} DESC"

        // Keeps each distinct RELATIVE_PATH once, in first-seen order; since rows arrive newest
        // first, the folder holding the newest file comes first.
        val list = mutableListOf<String>() //用于去重。



        val resolver = context.contentResolver

        try {
            resolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val relativePathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val displayName = cursor.getString(displayNameColumn)
                    val contentUri = ContentUris.withAppendedId(collection, id)
                    val relativePath = cursor.getString(relativePathColumn)
                    if (!list.contains(relativePath)){
                        list.add(relativePath)
                    }
                }

                list.forEach {
                    val csvBean = CH4CSVBean()
                    // For example, Download/Captain/CSV/abc/ becomes abc/ once the prefix is
                    // removed, then abc once the slashes are dropped.
                    csvBean.name = it.replace("Download/Captain/CSV/","",false).replace("/","",false)
                    csvBean.hadDownload = true
                    // Trimming the trailing slash gives <external
                    // storage>/Download/Captain/CSV/abc.
                    csvBean.realPath = Environment.getExternalStorageDirectory().path + "/" + it.trimEnd('/')
                    csvBean.local = true
                    album1.add(csvBean)
                }
            }
        } catch (e: Exception) {
            // On failure the error is logged and any beans already added are returned; the list is
            // empty if the query failed or returned a null cursor.
            Log.e("DownloadsExampleDcim", "查询媒体库失败: $collection", e)
        }


        return album1
    }


}
