/*
 * Maps KmlDocument to and from XML for XStream. Writing emits an empty wpml:templateType element
 * and then passes the folder to whichever converter the context picks for its type. Reading steps
 * over the first child and then asks the context for a KmlBaseFolder, which KmlBaseFolderConverter
 * can supply as a Mapping2DFolder.
 */
package cn.nordaza.wpmz.converter

import android.util.Log
import cn.nordaza.wpmz.kml.KmlBaseFolder
import cn.nordaza.wpmz.kml.KmlDocument
import com.thoughtworks.xstream.converters.Converter
import com.thoughtworks.xstream.converters.MarshallingContext
import com.thoughtworks.xstream.converters.UnmarshallingContext
import com.thoughtworks.xstream.io.HierarchicalStreamReader
import com.thoughtworks.xstream.io.HierarchicalStreamWriter

class KmlDocumentConverter : Converter {

    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(KmlDocument::class.java) ?: false
    }

    override fun marshal(
        source: Any?,
        writer: HierarchicalStreamWriter?,
        context: MarshallingContext?
    ) {
        if (source == null) return
        if (writer == null) return
        val document = source as KmlDocument
        // The element is opened and closed with no value, so the template type text written is
        // always empty.
        writer.startNode("wpml:templateType")
        writer.endNode()
        context?.convertAnother(document.folder)
    }

    override fun unmarshal(
        reader: HierarchicalStreamReader?,
        context: UnmarshallingContext?
    ): Any {
        if (reader == null){
            return KmlDocument()
        }

        // Enters the first child, normally templateType, only to log its text; moveUp returns to
        // the document node before the folder is read.
        reader.moveDown()
        Log.e("TAG", "unmarshal: ${reader.value}", )
        reader.moveUp()

        // The rest of the node is the folder content that marshal writes after templateType.
        val document = KmlDocument()
        // With a null context the document keeps the folder its constructor gave it.
        context?.let { document.folder = it.convertAnother(document, KmlBaseFolder::class.java) as KmlBaseFolder }
        return document
    }
}
