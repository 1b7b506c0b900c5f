/*
 * Parses a picked flight folder. It counts the photo and video files and maps their names to uris,
 * loads the methane CSV into the database, and reads the track CSV into an in-memory list of
 * points. openFolder stops any earlier parse and resets the counts, then starts one background
 * thread. That thread sorts the folder listing, requires both a methane file and a track file, and
 * runs openMethaneFile before openTrackFile. Progress and failures reach ParseCallBack, mostly
 * from that thread. close closes the open streams and interrupts the thread.
 */
package com.galsatro.captain.ui.models

import android.content.ContentResolver
import android.icu.text.SimpleDateFormat
import android.net.Uri
import android.util.Log
import androidx.core.net.toFile
import androidx.documentfile.provider.DocumentFile
import com.galsatro.captain.App
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.MethaneDao
import com.galsatro.captain.data.database.entries.MethaneEntity
import dji.v5.common.callback.CommonCallbacks
import dji.v5.ux.mapkit.core.models.DJILatLng
import java.io.BufferedReader
import java.io.EOFException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.ParseException
import java.util.concurrent.TimeUnit

class AnalyzeModel {


    private var result: CommonCallbacks.CompletionCallbackWithParam<Int>? = null

    /**
     * Held as a field so that close, called from another thread, can close the stream the parse
     * thread is reading.
     */
    private var methaneInputStream: InputStream? = null

    private var trackInputStream: InputStream? = null

    /**
     * Parses the methane file's time column: a date and a time to the second, joined by an
     * underscore, read in the device's default time zone.
     */
    private val scvSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")

    private val methaneDao: MethaneDao = AppDatabase.getDatabase().methaneDao()

    /**
     * Filled on the parse thread and cleared each time a track file is read, so readers should
     * wait for onProgress type 100.
     */
    val trackList = mutableListOf<DJILatLng>()

    var callback: ParseCallBack? = null

    /**
     * Count of JPG files in the last opened folder; mp4Size counts MP4 files the same way.
     */
    var photoSize = 0

    var mp4Size = 0

    /**
     * Maps photo and video file names to their uris; if two listed files share a name, the later
     * one wins.
     */
    var fileMap = mutableMapOf<String, Uri>()


    /**
     * Maps each methane header column to its position; if a header name repeats, its last position
     * is kept.
     */
    private val keyIndexMap = LinkedHashMap<String, Int>()

    private var parseThread: Thread? = null

    /**
     * Stamped on every methane row parsed, so it must be set before openFolder.
     */
    var groupId = 0

    /**
     * A folder picked as a document tree, or given as a file uri (a local CSV folder chosen in the
     * CSV library).
     */
    fun documentFolder(folder: Uri): DocumentFile? =
        if (folder.scheme == ContentResolver.SCHEME_FILE) DocumentFile.fromFile(folder.toFile())
        else DocumentFile.fromTreeUri(App.application, folder)

    fun openFolder(folder: Uri) {
        // A parse still running for an earlier folder is stopped and waited for, so that it no
        // longer touches the counts, files and table that this folder's parse fills.
        parseThread?.interrupt()
        parseThread?.join()
        photoSize = 0
        mp4Size = 0
        fileMap.clear()
        val documentFolder = documentFolder(folder)
        if (documentFolder == null) {
            callback?.onFailed(-1)
            return
        }
        // The listing is taken on the calling thread; only sorting and parsing run on the
        // background thread.
        val files = documentFolder.listFiles()
        var methaneFile: DocumentFile? = null
        var trackFile: DocumentFile? = null
        parseThread = Thread {
            try {
                files.forEach {
                    // Checks run in order, so a name such as "methane.jpg" counts as a photo. When
                    // several files start with methane or track, the last one listed is used.
                    if (it.name?.endsWith("JPG", true) == true) {
                        photoSize++
                        it.name?.let { name -> fileMap.put(name, it.uri) }
                    } else if (it.name?.endsWith("MP4", true) == true) {
                        mp4Size++
                        it.name?.let { name -> fileMap.put(name, it.uri) }

                    } else if (it.name?.startsWith("methane", true) == true) {
                        methaneFile = it
                    } else if (it.name?.startsWith("track", true) == true) {
                        trackFile = it
                    }
                }
                // A parse that a newer folder interrupted reports nothing.
                if (Thread.currentThread().isInterrupted) return@Thread
                // Failure codes: -1 means the folder or a file in it could not be read, -2 means no
                // methane file and -3 means no track file.
                if (methaneFile == null) {
                    callback?.onFailed(-2)
                    return@Thread
                }
                if (trackFile == null) {
                    callback?.onFailed(-3)
                    return@Thread
                }
                methaneFile?.uri?.let {
                    openMethaneFile(it)
                }
                trackFile?.uri?.let {
                    openTrackFile(it)
                }
                if (Thread.currentThread().isInterrupted) return@Thread
                callback?.onProgress(100, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onFailed(-1)
            }
            // Only reached after a full run or a caught exception; the early returns leave the
            // field pointing at the finished thread.
            parseThread = null
        }
        parseThread?.start()
    }


    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")


    /**
     * Cuts both millisecond stamps down to whole seconds: 1500 and 1999 both give 1 and match,
     * while 999 and 1000 give 0 and 1 and differ.
     */
    private fun isSameSecond(timestamp1: Long, timestamp2: Long): Boolean {
        val second1: Long = TimeUnit.MILLISECONDS.toSeconds(timestamp1)
        val second2: Long = TimeUnit.MILLISECONDS.toSeconds(timestamp2)
        return second1 == second2
    }

    private fun openMethaneFile(path: Uri) {
        methaneInputStream =
            App.application.contentResolver.openInputStream(path)
        keyIndexMap.clear()
        methaneDao.deleteAll()
        val reader = BufferedReader(InputStreamReader(methaneInputStream))
        // An empty file ends the parse here with no rows inserted.
        val firstLine = reader.readLine() ?: return
        firstLine.split(",").forEachIndexed { index, s ->
            keyIndexMap[s] = index
        }
        val timeStampIndex = keyIndexMap["time"]
        val concentrationIndex = keyIndexMap["methane_concentration"]
        val lightIntensityIndex = keyIndexMap["light_intensity"]
        val destLongitudeIndex = keyIndexMap["dest_longitude"]
        val destLatitudeIndex = keyIndexMap["dest_latitude"]
        val altitudeIndex = keyIndexMap["relative_altitude"]
        val fileNameIndex = keyIndexMap["file_name"]
        Log.e(
            "TAG",
            "openMethaneFile: $timeStampIndex  $concentrationIndex   $lightIntensityIndex   $destLongitudeIndex   $destLatitudeIndex $altitudeIndex $fileNameIndex  "
        )
        var line = reader.readLine()
        var entityList = mutableListOf<MethaneEntity>()
        var sameSecondList = mutableListOf<MethaneEntity>()
        var time = 0L
        // An interrupt stops reading between lines; rows already inserted stay in the table.
        while (line != null && !Thread.currentThread().isInterrupted) {
            try {
                val entity = MethaneEntity()
                entity.groupId = groupId
                val data = line.split(",")
                // A row shorter than the header leaves that field at its default instead of
                // failing.
                if (timeStampIndex != null && data.size >= timeStampIndex + 1) {
                    val dataString = data[timeStampIndex]
                    entity.recordTime = dataString
                    // A time that does not match the pattern throws ParseException, and the whole
                    // row is skipped by the catch below.
                    entity.recordTimeStamp = scvSimpleDateFormat.parse(dataString)!!.time
                }
                if (concentrationIndex != null && data.size >= concentrationIndex + 1) {
                    entity.concentration = data[concentrationIndex].toLong()
                }
                if (lightIntensityIndex != null && data.size >= lightIntensityIndex + 1) {
                    entity.lightIntensity = data[lightIntensityIndex].toLong()
                }
                if (destLongitudeIndex != null && data.size >= destLongitudeIndex + 1) {
                    entity.destLongitude = data[destLongitudeIndex].toDouble()
                }
                if (destLatitudeIndex != null && data.size >= destLatitudeIndex + 1) {
                    entity.destLatitude = data[destLatitudeIndex].toDouble()
                }
                if (altitudeIndex != null && data.size >= altitudeIndex + 1) {
                    entity.relativeAltitude = data[altitudeIndex].toDouble()
                }
                if (fileNameIndex != null && data.size >= fileNameIndex + 1) {
                    val fileName = data[fileNameIndex]
                    entity.fileName = fileName
                }
                // The first row is compared with time 0, so it always starts a new group unless it
                // falls in the epoch's first second. When a new second begins, the previous
                // group's rows are spread evenly over their second: four rows at 12:00:00 get
                // offsets of 0, 250, 500 and 750 ms.
                if (!isSameSecond(time, entity.recordTimeStamp)) {
                    //同一秒的数据进行平均处理
                    sameSecondList.forEachIndexed { index, entity ->
                        entity.recordTimeStamp += (1000 * index / sameSecondList.size)
                    }
                    if (sameSecondList.isNotEmpty()) {
                        entityList.addAll(sameSecondList)
                        sameSecondList.clear()
                    }
                    sameSecondList.add(entity)

                } else {
                    sameSecondList.add(entity)
                }
                // Saves the stamp before any offset is added, so the next row is compared against
                // the group's unshifted second.
                time = entity.recordTimeStamp
                // Whole groups are added at once, so a batch can go past 2000 rows before it is
                // inserted.
                if (entityList.size >= 2000) {
                    methaneDao.insertMethaneList(entityList)
                    entityList.clear()
                }
                line = reader.readLine()
            } catch (e: EOFException) {
                e.printStackTrace()
                break
            } catch (e: NumberFormatException) {
                line = reader.readLine()
                e.printStackTrace()
            } catch (e: ParseException) {
                line = reader.readLine()
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                line = reader.readLine()
                e.printStackTrace()
            }
        }
        // The last group is flushed without the offsets, because they are only added when a later
        // second arrives; its rows keep identical stamps.
        if (sameSecondList.isNotEmpty()) {
            entityList.addAll(sameSecondList)
        }
        if (entityList.isNotEmpty()) {
            methaneDao.insertMethaneList(entityList)
            entityList.clear()
            sameSecondList.clear()
        }
        methaneInputStream?.close()
    }

    /**
     * The track file has no header. A row with 4 fields holds time, longitude and latitude, and
     * the fourth field is ignored. A row with 3 fields holds longitude and latitude and takes the
     * current time. Rows of any other size add no point.
     */
    private fun openTrackFile(path: Uri) {
        trackList.clear()
        trackInputStream =
            App.application.contentResolver.openInputStream(path)
        val reader = BufferedReader(InputStreamReader(trackInputStream))
        var line = reader.readLine()
        var lineCount = 0
        while (line != null && !Thread.currentThread().isInterrupted) {
            try {
                val split = line.split(",")
                when (split.size) {
                    4 -> {
                        val latLng = DJILatLng(split[2].toDouble(), split[1].toDouble())
                        latLng.time = simpleDateFormat.parse(split[0])!!.time
                        trackList.add(latLng)
                    }

                    3 -> {
                        val latLng = DJILatLng(split[1].toDouble(), split[0].toDouble())
                        latLng.time = System.currentTimeMillis()
                        trackList.add(latLng)
                    }
                }


                // Every line read without an exception is counted, including rows of other sizes,
                // and each count is reported with type 1.
                lineCount++
                callback?.onProgress(1, lineCount)
                line = reader.readLine()
            } catch (e: EOFException) {
                break
            } catch (e: NumberFormatException) {
                line = reader.readLine()
            } catch (e: ParseException) {
                line = reader.readLine()
            }
        }
        trackInputStream?.close()
    }

    /**
     * Streams are closed before the interrupt, and the thread is not joined. A read on a closed
     * stream may throw, and that exception would reach openFolder's catch and be reported as -1.
     */
    fun close() {
        try {
            methaneInputStream?.close()
            trackInputStream?.close()
            parseThread?.interrupt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * onProgress gets type 1 with the running count for each track line, then type 100 with 0 once
     * the parse ends. onFailed gets -1, -2 or -3, as described in openFolder.
     */
    interface ParseCallBack {
        /**
         *
         * @param type 1: parse track file, 100: parsing finished
         */
        fun onProgress(type: Int, lineCount: Int)
        fun onFailed(errorCode: Int)
    }
}
