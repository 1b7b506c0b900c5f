package com.galsatro.captain.data.utils

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.documentfile.provider.DocumentFile
import com.galsatro.captain.App
import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.ux.mapkit.core.models.DJILatLng
import java.io.File
import java.util.Locale

/**
 * Small helpers shared by the map, mission, storage and device screens.
 */
object Util {

    private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"
    private const val PRIMARY_VOLUME = "primary"

    /**
     * True when the connected aircraft reports itself as a Matrice 400. With no aircraft the
     * product type is absent, so this is false.
     */
    fun isM400(): Boolean {
        return KeyManager.getInstance()
            .getValue(ProductKey.KeyProductType.create()) == ProductType.DJI_MATRICE_400
    }

    /**
     * Great-circle distance in metres, the same measure as CoordinateUtil.calculateLineDistance.
     */
    fun calculateLineDistance(
        location1: LocationCoordinate2D,
        location2: LocationCoordinate2D
    ): Double = CoordinateUtil.calculateLineDistance(location1, location2)

    /**
     * Midpoint of a segment, averaging latitude and longitude; close enough for the short edges
     * drawn on the map.
     */
    fun getLineCenter(start: DJILatLng, end: DJILatLng): DJILatLng {
        return DJILatLng(
            (start.latitude + end.latitude) / 2,
            (start.longitude + end.longitude) / 2
        )
    }

    /**
     * Formats a duration for the mission bars: under an hour as minutes and seconds ("12min 5s"),
     * otherwise as hours and minutes ("1h 20min"). Negative input counts as 0.
     */
    fun secondsToMinuteOrHours(seconds: Int): String {
        val total = if (seconds < 0) 0 else seconds
        return if (total < 3600) {
            String.format(Locale.US, "%dmin %ds", total / 60, total % 60)
        } else {
            String.format(Locale.US, "%dh %dmin", total / 3600, total % 3600 / 60)
        }
    }

    /**
     * Folder of imported DEM (.tif) files, the same "DEM" folder KMLUtil unpacks into. Null when
     * external storage is unavailable.
     */
    fun getDEMFilePath(): File? = App.application.getExternalFilesDir("DEM")

    /**
     * Draws a view that may never have been laid out into a bitmap of its content size (at least
     * 1 x 1), for use as a map marker icon.
     */
    fun getBitmapFromView(view: View): Bitmap {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        val width = view.measuredWidth.coerceAtLeast(1)
        val height = view.measuredHeight.coerceAtLeast(1)
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Renders a drawable or mipmap resource at the given size in pixels.
     */
    fun getBitmap(resources: Resources, resId: Int, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val drawable = ResourcesCompat.getDrawable(resources, resId, null) ?: return bitmap
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * True when the document lives on the device's built-in (primary) shared storage rather than
     * on an SD card or USB volume. A null document counts as not primary.
     */
    fun isPrimaryExternalStorage(documentFile: DocumentFile?): Boolean {
        val uri = documentFile?.uri ?: return false
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val root = Environment.getExternalStorageDirectory().path
            return uri.path?.startsWith(root) == true
        }
        if (uri.authority != EXTERNAL_STORAGE_AUTHORITY) return false
        return documentId(uri)?.substringBefore(':') == PRIMARY_VOLUME
    }

    /**
     * Best-effort file system path of a file, document or tree URI. Shared-storage documents map
     * to /storage/emulated/0/... (primary) or /storage/<volume id>/...; other content URIs are
     * looked up through the MediaStore data column. Null when no path can be found.
     */
    fun uri2Path(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        val docId = documentId(uri)
        if (docId != null) {
            if (uri.authority == EXTERNAL_STORAGE_AUTHORITY) {
                val volume = docId.substringBefore(':')
                val relative = docId.substringAfter(':', "")
                val root = if (volume == PRIMARY_VOLUME) {
                    Environment.getExternalStorageDirectory().path
                } else {
                    "/storage/$volume"
                }
                return if (relative.isEmpty()) root else "$root/$relative"
            }
            if (docId.startsWith("raw:")) return docId.removePrefix("raw:")
        }
        return try {
            context.contentResolver.query(
                uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
            )?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Document id of a document URI, or the tree id of a bare tree URI; null for other URIs.
     */
    private fun documentId(uri: Uri): String? {
        val segments = uri.pathSegments
        return when {
            segments.size >= 4 && segments[0] == "tree" && segments[2] == "document" ->
                DocumentsContract.getDocumentId(uri)
            segments.size >= 2 && segments[0] == "tree" -> DocumentsContract.getTreeDocumentId(uri)
            segments.size >= 2 && segments[0] == "document" -> DocumentsContract.getDocumentId(uri)
            else -> null
        }
    }
}
