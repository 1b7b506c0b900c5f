package com.galsatro.captain.ui.activity

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric

/**
 * What Android's media provider answers for the Downloads collection: one row per file under the
 * Download folder of Robolectric's external storage, with its RELATIVE_PATH ("Download/a/b/"),
 * filtered by a "column LIKE ?" or "column = ?" selection on that path; delete removes the
 * selected files; insert creates the file that its RELATIVE_PATH and DISPLAY_NAME name, and a row's
 * uri opens its file. Robolectric has no media provider; register() puts this one under the "media"
 * authority.
 */
class MediaStoreDownloads : ContentProvider() {
    companion object {
        fun register() {
            Robolectric.buildContentProvider(MediaStoreDownloads::class.java)
                .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        }
    }

    override fun onCreate() = true

    private val ids = mutableMapOf<java.io.File, Long>()

    private fun idOf(file: java.io.File) = synchronized(ids) { ids.getOrPut(file) { ids.size + 1L } }

    private val root get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!

    /** The files whose RELATIVE_PATH matches the selection, newest first, with that path. */
    private fun select(selection: String?, selectionArgs: Array<out String>?): List<Pair<java.io.File, String>> {
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val arg = selectionArgs?.firstOrNull()
        val pattern = when {
            arg == null -> null
            selection!!.contains("LIKE", true) -> Regex(arg.split('%').joinToString(".*") { Regex.escape(it) })
            else -> Regex(Regex.escape(arg))
        }
        return downloads.walkTopDown().filter { it.isFile }
            .map { it to it.parentFile!!.relativeTo(root).path + "/" }
            .filter { (_, path) -> pattern == null || pattern.matches(path) }
            .sortedByDescending { (file, _) -> file.lastModified() }.toList()
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val files = select(selection, selectionArgs)
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.RELATIVE_PATH)
        return MatrixCursor(columns).apply {
            files.forEach { (file, path) ->
                addRow(columns.map {
                    when (it) {
                        MediaStore.MediaColumns._ID -> idOf(file)
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        MediaStore.MediaColumns.RELATIVE_PATH -> path
                        MediaStore.MediaColumns.SIZE -> file.length()
                        MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED -> file.lastModified() / 1000
                        MediaStore.MediaColumns.DATA -> file.path
                        else -> null
                    }
                })
            }
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val file = java.io.File(java.io.File(root, values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
            values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        file.parentFile!!.mkdirs()
        file.createNewFile()
        return ContentUris.withAppendedId(uri, idOf(file))
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = ContentUris.parseId(uri)
        val file = synchronized(ids) { ids.entries.first { it.value == id }.key }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) =
        select(selection, selectionArgs).count { (file, _) -> file.delete() }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
