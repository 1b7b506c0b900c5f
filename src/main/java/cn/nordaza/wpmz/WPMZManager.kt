package cn.nordaza.wpmz

import cn.nordaza.wpmz.kml.Kml
import cn.nordaza.wpmz.wpml.WPML

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.dataformat.xml.ser.ToXmlGenerator

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Writes and reads KMZ archives (wpmz/template.kml, wpmz/waylines.wpml and the DEM files under
 * wpmz/res/dsm/) through Jackson XML and the package's Jackson annotations and serializers.
 *
 * The model spells the wpml prefix inside its element names ("wpml:author"), declared on the kml
 * root by its xmlns attributes, so the writer puts the names out as they are. XML parsers report
 * the same element by its namespace and local name ("author"), and the polymorphic folder and
 * action types are keyed by the bare names templateType and actionActuatorFunc, so the reader
 * takes names without the "wpml:" prefix.
 */
class WPMZManager {

    /**
     * Kotlin names the getter of a Boolean "isX" property isX(), which Jackson would write a second
     * time as "x" beside the annotated field, so is-getters are not picked up.
     */
    private val writer: XmlMapper = XmlMapper.builder()
        .defaultUseWrapper(false)
        .disable(MapperFeature.AUTO_DETECT_IS_GETTERS)
        .enable(SerializationFeature.INDENT_OUTPUT)
        .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
        .enable(ToXmlGenerator.Feature.WRITE_XML_DECLARATION)
        .build()

    private val reader: XmlMapper = XmlMapper.builder()
        .defaultUseWrapper(false)
        .enable(MapperFeature.ALLOW_EXPLICIT_PROPERTY_RENAMING)
        .propertyNamingStrategy(object : PropertyNamingStrategies.NamingBase() {
            override fun translate(propertyName: String?): String? {
                return propertyName?.removePrefix(WPML_PREFIX)
            }
        })
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        .build()

    /**
     * Writes the archive to path, replacing any file there. Each DEM file is stored as
     * wpmz/res/dsm/<its file name>, the name the template's dsmFile entries use.
     */
    fun zipKMZ(kmzBean: KMZBean, path: String, demPaths: List<String>) {
        File(path).parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(path)).use { zip ->
            zip.putNextEntry(ZipEntry(TEMPLATE_ENTRY))
            zip.write(writer.writeValueAsBytes(kmzBean.kml))
            zip.closeEntry()

            zip.putNextEntry(ZipEntry(WAYLINES_ENTRY))
            zip.write(writer.writeValueAsBytes(kmzBean.wpml))
            zip.closeEntry()

            for (demPath in demPaths) {
                val demFile = File(demPath)
                zip.putNextEntry(ZipEntry(DSM_DIR + demFile.name))
                FileInputStream(demFile).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }

    /**
     * Reads template.kml and waylines.wpml back from a KMZ stream and closes it. Other entries,
     * the DEM files among them, are skipped.
     */
    fun unzip(inputStream: InputStream): KMZBean {
        val bean = KMZBean()
        ZipInputStream(inputStream).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                if (!entry.isDirectory) {
                    if (entry.name.endsWith(".kml")) {
                        bean.kml = reader.readValue(readEntry(zip), Kml::class.java)
                    } else if (entry.name.endsWith(".wpml")) {
                        bean.wpml = reader.readValue(readEntry(zip), WPML::class.java)
                    }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
        return bean
    }

    private fun readEntry(zip: ZipInputStream): ByteArray {
        val out = ByteArrayOutputStream()
        zip.copyTo(out)
        return out.toByteArray()
    }

    companion object {
        private const val WPML_PREFIX = "wpml:"
        private const val TEMPLATE_ENTRY = "wpmz/template.kml"
        private const val WAYLINES_ENTRY = "wpmz/waylines.wpml"
        private const val DSM_DIR = "wpmz/res/dsm/"

        private val manager: WPMZManager by lazy { WPMZManager() }

        @JvmStatic
        fun getInstance(): WPMZManager {
            return manager
        }
    }
}
