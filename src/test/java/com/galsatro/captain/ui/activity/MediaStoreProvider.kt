/*
 * An in-memory SQLite table stands in for the media store. Query, update and delete pass their uri
 * through where, so all three address the same rows. Insert appends the new id to the uri it
 * returns, so later calls on that uri reach only that row. getType and openFile read a single
 * column of the uri's row through query. Content files live under a media folder in the app's
 * files directory, named by id and display name.
 */
package com.galsatro.captain.ui.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store, which Robolectric does not have: one table of media rows for every
 * collection (ids are shared across collections, as on a device), RELATIVE_PATH kept with its
 * trailing slash, DATE_ADDED set on insert when not given, and each row's content kept in a file
 * that openFile serves and delete removes. register() puts it under the real authority.
 */
class MediaStoreProvider : ContentProvider() {
    companion object {
        fun register() {
            Robolectric.buildContentProvider(MediaStoreProvider::class.java)
                .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        }
    }

    /**
     * Set only in onCreate, so no other call may come before the provider is created.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so each provider instance starts empty and
        // nothing is kept between tests.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, _size INTEGER," +
                " date_added INTEGER, date_modified INTEGER, mime_type TEXT, duration INTEGER," +
                " relative_path TEXT, _data TEXT)"
        )
        return true
    }

    /** A uri ending in an id names that row only. */
    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<String>?> {
        // With no numeric last segment, the caller's selection and arguments pass through
        // unchanged; the map only copies Array<out String> into the Array<String> that
        // SQLiteDatabase takes.
        val id = uri.lastPathSegment?.toLongOrNull() ?: return selection to args?.map { it }?.toTypedArray()
        // Example: a uri ending in /7 with selection "mime_type = ?" and args ["image/png"]
        // becomes "_id = ? AND (mime_type = ?)" with ["7", "image/png"]; the id always comes first
        // so it lines up with the first placeholder.
        return (if (selection == null) "_id = ?" else "_id = ? AND ($selection)") to
            (listOf(id.toString()) + args.orEmpty()).toTypedArray()
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val (w, a) = where(uri, selection, selectionArgs)
        return db.query("files", projection?.map { it }?.toTypedArray(), w, a, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        val now = System.currentTimeMillis() / 1000
        // For example, "Pictures/app" is stored as "Pictures/app/"; a path that already ends in a
        // slash, or no path at all, is left as it is.
        row.getAsString(MediaColumns.RELATIVE_PATH)?.let { if (!it.endsWith("/")) row.put(MediaColumns.RELATIVE_PATH, "$it/") }
        if (!row.containsKey(MediaColumns.DATE_ADDED)) row.put(MediaColumns.DATE_ADDED, now)
        // This runs after DATE_ADDED is filled in, so on a fresh row DATE_MODIFIED defaults to the
        // same second.
        if (!row.containsKey(MediaColumns.DATE_MODIFIED)) row.put(MediaColumns.DATE_MODIFIED, row.getAsLong(MediaColumns.DATE_ADDED))
        val id = db.insert("files", null, row)
        // The id prefix keeps rows with equal display names apart, e.g. 12-photo.jpg and
        // 13-photo.jpg.
        val file = File(context!!.filesDir, "media/$id-${row.getAsString(MediaColumns.DISPLAY_NAME)}")
        file.parentFile!!.mkdirs()
        file.createNewFile()
        // _data is written in a second step because the file path needs the id that the insert has
        // just assigned.
        db.execSQL("UPDATE files SET _data = ? WHERE _id = ?", arrayOf(file.path, id))
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (w, a) = where(uri, selection, selectionArgs)
        // Files are removed before the rows, because once the rows are gone nothing holds their
        // paths; the count returned is the number of rows deleted.
        db.query("files", arrayOf("_data"), w, a, null, null, null).use { while (it.moveToNext()) File(it.getString(0)).delete() }
        return db.delete("files", w, a)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (w, a) = where(uri, selection, selectionArgs)
        return db.update("files", values, w, a)
    }

    /**
     * Gives the column from the first row the uri matches, or null when no row matches.
     */
    private fun column(uri: Uri, name: String): String? =
        query(uri, arrayOf(name), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    override fun getType(uri: Uri): String? = column(uri, MediaColumns.MIME_TYPE)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // A uri with no matching row ends in FileNotFoundException rather than an open on a null
        // path.
        val path = column(uri, "_data") ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }
}
