/*
 * Folder for the Mapping2d template: it marks itself with that template type on creation and
 * carries its placemarks as unnamespaced Placemark elements, each read by Jackson as a
 * KmlMapping2DPlackMark.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.enums.TemplateType
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import javax.xml.bind.annotation.XmlElement

public class Mapping2DFolder : KmlBaseFolder() {

    @JacksonXmlProperty(localName = "Placemark")
    @JsonDeserialize(contentAs = KmlMapping2DPlackMark::class)
    @XmlElement(name = "Placemark", namespace = "")
    var placeMarks: ArrayList<KmlMapping2DPlackMark> = ArrayList()

    init {
        templateType = TemplateType.Mapping2d
    }
}
