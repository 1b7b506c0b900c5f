/*
 * Reads a KmlBaseFolder node for XStream by stepping into its first child, logging that child's
 * name and text, and stepping back out, then returns a new Mapping2DFolder whatever the content
 * was.
 */
package cn.nordaza.wpmz.converter

import android.util.Log
import cn.nordaza.wpmz.kml.KmlBaseFolder
import cn.nordaza.wpmz.kml.Mapping2DFolder
import com.thoughtworks.xstream.converters.Converter
import com.thoughtworks.xstream.converters.MarshallingContext
import com.thoughtworks.xstream.converters.UnmarshallingContext
import com.thoughtworks.xstream.io.HierarchicalStreamReader
import com.thoughtworks.xstream.io.HierarchicalStreamWriter

class KmlBaseFolderConverter : Converter {
    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(KmlBaseFolder::class.java) ?: false
    }

    override fun marshal(
        source: Any?,
        writer: HierarchicalStreamWriter?,
        context: MarshallingContext?
    ) {

    }

    override fun unmarshal(reader: HierarchicalStreamReader?, context: UnmarshallingContext?): Any {
        if (reader == null){
            return KmlBaseFolder()
        }

        // moveDown and moveUp must pair so the reader is back on the folder node when XStream
        // carries on; only the first child is visited.
        reader.moveDown()
        val content = reader.value
        Log.e("TAG", "unmarshal: ${reader.nodeName} $content", )
        reader.moveUp()

        return Mapping2DFolder()
    }

}
