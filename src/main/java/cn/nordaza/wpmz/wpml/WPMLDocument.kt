/*
 * Holds the Document element's two children, mission configuration and folder, each annotated for
 * Jackson with a prefixed name and for JAXB with a separate namespace.
 */
package cn.nordaza.wpmz.wpml

import cn.nordaza.wpmz.common.MissionConfig

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import javax.xml.bind.annotation.XmlElement

@XStreamAlias("Document")
class WPMLDocument {
    /**
     * Jackson writes the prefix into the element name, while JAXB gets the bare name plus the
     * namespace URI.
     */
    @JacksonXmlProperty(localName = "wpml:missionConfig")
    @XmlElement(name = "missionConfig", namespace = "http://www.dji.com/wpmz/1.0.3")
    var missionConfig: MissionConfig = MissionConfig()

    @JacksonXmlProperty(localName = "Folder")
    @XmlElement(name = "Folder", namespace = "")
    var folder: WPMLFolder = WPMLFolder()

}
