/*
 * Body of the kml root. It holds the author, creation and update times, the mission settings and
 * one folder. Jackson writes these as wpml: elements, except the folder, which is a plain Folder
 * element.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.MissionConfig

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

class KmlDocument : Serializable {
    /**
     * Both timestamps are taken in epoch milliseconds when the object is built, so a new document
     * starts with createTime and updateTime nearly equal.
     */
    @JacksonXmlProperty(localName = "wpml:createTime")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "createTime")
    var createTime: Long = System.currentTimeMillis()

    @JacksonXmlProperty(localName = "wpml:author")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "author")
    var author: String = "ExampleAuthor"

    @JacksonXmlProperty(localName = "wpml:updateTime")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "updateTime")
    var updateTime: Long = System.currentTimeMillis()

    @JacksonXmlProperty(localName = "wpml:missionConfig")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "missionConfig")
    var missionConfig: MissionConfig = MissionConfig()

    /**
     * Declared as the base folder type. When reading, templateType decides which subclass, and so
     * which fields, fills it.
     */
    @JacksonXmlProperty(localName = "Folder")
    @XmlElement(namespace = "", name = "Folder")
    var folder: KmlBaseFolder = KmlBaseFolder()

    constructor()

}
