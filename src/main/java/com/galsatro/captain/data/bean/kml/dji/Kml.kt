package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamAsAttribute
import java.io.Serializable

/**
 * Root of a route template (template.kml). KMLUtil.kmlToXml sets both namespace attributes before
 * writing; the wpml: element names are only well-formed once the wpml prefix is declared.
 */
@XStreamAlias("kml")
class Kml : Serializable {

    @field:XStreamAlias("xmlns")
    @field:XStreamAsAttribute
    var xmlns: String? = null

    @field:XStreamAlias("xmlns:wpml")
    @field:XStreamAsAttribute
    var wpml: String? = null

    @field:XStreamAlias("Document")
    var document: Document? = null
}
