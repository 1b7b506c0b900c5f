/*
 * Converts mission archives between zip streams, XML text and the Kml/WPml bean trees using
 * XStream. Each unzip overload hands its zip stream to decompressionFile. That method writes .tif
 * entries into the app's external DEM directory and records them in the DSM database. Every other
 * entry comes back as text keyed by its entry name, and unzip parses names ending in .kml or .wpml
 * into a KMZBean. The two serializers build a fresh XStream on each call, overwrite the root
 * namespace fields of the bean passed in, and prefix an XML declaration.
 */
package com.galsatro.captain.data.utils.kml

import android.util.Log

import cn.nordaza.wpmz.sql.DEMFileEntity
import cn.nordaza.wpmz.sql.DSMDatabaseManager

import com.galsatro.captain.App
import com.galsatro.captain.data.bean.KMZBean
import com.galsatro.captain.data.bean.kml.PartialSeqFieldKeySorter
import com.galsatro.captain.data.bean.kml.dji.Document
import com.galsatro.captain.data.bean.kml.dji.Folder
import com.galsatro.captain.data.bean.kml.dji.Kml
import com.galsatro.captain.data.bean.wpml.WPml
import com.galsatro.captain.data.utils.TIFParser
import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.converters.reflection.FieldDictionary
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider
import com.thoughtworks.xstream.io.xml.DomDriver
import com.thoughtworks.xstream.mapper.MapperWrapper

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipInputStream

import okio.Buffer
import okio.sink
import okio.source

object KMLUtil {
    private const val PACKET = "com.galsatro.captain.**"

    /**
     * Unknown elements are skipped rather than failing the parse. The result is cast to Kml, so
     * XML whose root maps to another type throws ClassCastException.
     */
    fun xmlToKml(xmlString: String): Kml {
        val xStream = XStream(DomDriver())
        xStream.ignoreUnknownElements()
        // XStream only instantiates allowlisted types, so this admits every class under the
        // com.galsatro.captain packages and rejects others.
        xStream.allowTypesByWildcard(arrayOf(PACKET))
        xStream.processAnnotations(Kml::class.java)
        return xStream.fromXML(xmlString) as Kml
    }

    fun kmlToXml(kml: Kml): String {
        // The FieldDictionary takes its field order from PartialSeqFieldKeySorter, so child
        // elements are written in that sorter's order rather than the default reflection order.
        val xStream = XStream(PureJavaReflectionProvider(FieldDictionary(PartialSeqFieldKeySorter())))
        xStream.ignoreUnknownElements()
        xStream.allowTypesByWildcard(arrayOf(PACKET))
        // These assignments change the caller's Kml object, not a copy, and happen on every call.
        kml.xmlns = "http://www.opengis.net/kml/2.2"
        kml.wpml = "http://www.dji.com/wpmz/1.0.0"
        xStream.alias("Folder",Folder::class.java)
        xStream.alias("kml", Kml::class.java)
        xStream.alias("Document", Document::class.java)
        // Autodetection also picks up annotations on nested types as they are met during writing,
        // on top of the explicit aliases above.
        xStream.autodetectAnnotations(true)
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xStream.toXML(kml)
    }

    fun xmlToWPml(xmlString: String): WPml {
        val xStream = XStream(DomDriver())
        xStream.ignoreUnknownElements()
        xStream.allowTypesByWildcard(arrayOf(PACKET))
        xStream.processAnnotations(WPml::class.java)
        return xStream.fromXML(xmlString) as WPml
    }

    fun wpmlToXml(kml: WPml): String {
        // The anonymous MapperWrapper overrides nothing, so every mapping call goes straight to
        // the next mapper in the default chain.
        val xStream = object :XStream(){
            override fun wrapMapper(next: MapperWrapper): MapperWrapper {
                return object : MapperWrapper(next){

                }
            }

        }
        xStream.ignoreUnknownElements()
        xStream.allowTypesByWildcard(arrayOf(PACKET))
        kml.xmlns = "http://www.opengis.net/kml/2.2"
        // This namespace differs from the one kmlToXml sets, and it is written into the caller's
        // WPml.
        kml.wpml = "http://www.dji.com/wpmz/1.0.6"
        xStream.autodetectAnnotations(true)
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xStream.toXML(kml)
    }

    /**
     * The use block closes the ZipInputStream and the file stream under it. Exceptions from
     * reading or parsing reach the caller. If several entries end in .kml, each later one in zip
     * order overwrites data.kml.
     */
    fun unzip(filePath: String): KMZBean {
        val data = KMZBean()
        val inputStream = FileInputStream(filePath)
        val outMap = ZipInputStream(inputStream).use { decompressionFile(it) }

        for ((key, value) in outMap) {
            Log.e("TAG", "unzip: $key")
            if (key.endsWith(".kml")) {
                data.kml = xmlToKml(value)
            } else if (key.endsWith(".wpml")) {
                data.wpml = xmlToWPml(value)
            }
        }
        return data
    }

    /**
     * Any exception is printed and swallowed, so the returned bean holds whatever was set before
     * the failure. The caller's stream is left open.
     */
    fun unzip(inputStream: InputStream): KMZBean {
        val data = KMZBean()
        val zipInputStream = ZipInputStream(inputStream)
        Log.e("TAG", "unzip: ssss", )
        try {
            val outMap = decompressionFile(zipInputStream)
            for ((key, value) in outMap) {
                Log.e("TAG", "unzip: $key")
                if (key.endsWith(".kml")) {
                    data.kml = xmlToKml(value)
                } else if (key.endsWith(".wpml")) {
                    data.wpml = xmlToWPml(value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    private fun decompressionFile(inputStream: ZipInputStream): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // 解压文件
        var entry = inputStream.nextEntry
        while (entry != null) {
            if (entry.name.endsWith(".tif")) {

                // For example, "wpmz/res/dsm/a.tif" becomes "a.tif". A .tif stored elsewhere keeps
                // its full path, so the file path can contain subdirectories.
                val name = entry.name.replace("wpmz/res/dsm/","")

                val entity = DSMDatabaseManager.instance.queryByName(name)

                val demDir = "${App.application.getExternalFilesDir("DEM")}"
                val filePath = "${demDir}/${name}"

                // Writing is skipped when a row with this name already exists or when the resolved
                // path leaves demDir, for example for "../x.tif". In both cases closeEntry skips
                // the entry's bytes.
                if (entity == null && isInsideDir(demDir, filePath)) {
                    val sink = FileOutputStream(filePath).sink()
                    try {
                        val source = inputStream.source()
                        val buffer = Buffer()
                        while (true) {
                            // The loop copies in 8192-byte chunks until read returns -1 at the end
                            // of the current entry. Only the sink is closed, because closing the
                            // source would close the shared ZipInputStream.
                            val read: Long = source.read(buffer, 8192L)
                            if (read == -1L) break
                            sink.write(buffer, read)
                            sink.flush()
                        }
                    } finally {
                        sink.close()
                    }
                    val parser = TIFParser()
                    if (parser.parse(filePath)) {
                        val dem = DEMFileEntity()
                        dem.fileName = name
                        dem.filePath = filePath
                        val info = parser.tifArea
                        // A row is inserted only when parsing succeeds and tifArea is non-null.
                        // Otherwise the file stays on disk with no row, so a later import of the
                        // same name writes it again.
                        if (info != null) {
                            dem.leftPointLatitude = info[0]
                            dem.leftPointLongitude = info[1]
                            dem.pixelWidth = info[4]
                            dem.pixelHeight = info[5]
                            DSMDatabaseManager.instance.insert(dem)
                        }
                    }
                    // deInit runs whether or not parse succeeded.
                    parser.deInit()
                }
                inputStream.closeEntry()
                entry = inputStream.nextEntry
                continue
            }
            // The reader is not closed, since closing it would close the zip stream before later
            // entries are read. A duplicate entry name overwrites the earlier text.
            val reader = BufferedReader(InputStreamReader(inputStream))
            map[entry.name] = reader.readText()
            inputStream.closeEntry()
            entry = inputStream.nextEntry
        }
        return map
    }

    /**
     * Canonical paths resolve "..". The appended separator keeps a sibling such as ".../DEM2/x"
     * from matching ".../DEM", and the base directory itself does not count as inside.
     */
    private fun isInsideDir(baseDir: String, filePath: String): Boolean {
        val base = File(baseDir).canonicalFile
        val target = File(filePath).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }


}
