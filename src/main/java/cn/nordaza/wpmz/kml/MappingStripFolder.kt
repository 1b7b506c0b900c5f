/*
 * Folder for the MappingStrip template: creation sets that template type, and its placemarks
 * travel as unnamespaced Placemark elements, which Jackson reads into KmlMappingStripPlackMark
 * objects.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.enums.TemplateType
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import javax.xml.bind.annotation.XmlElement

public class MappingStripFolder : KmlBaseFolder() {

    @JacksonXmlProperty(localName = "Placemark")
    @JsonDeserialize(contentAs = KmlMappingStripPlackMark::class)
    @XmlElement(name = "Placemark", namespace = "")
    var placeMarks: ArrayList<KmlMappingStripPlackMark> = ArrayList()

    init {
        templateType = TemplateType.MappingStrip
    }
}
