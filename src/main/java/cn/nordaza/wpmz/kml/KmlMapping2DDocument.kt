/*
 * XStream variant of the document body for 2D mapping. It holds the same header fields, its folder
 * is typed as Mapping2DFolder, and its wpml: names come from XStream aliases rather than Jackson.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.MissionConfig

import com.thoughtworks.xstream.annotations.XStreamAlias

class KmlMapping2DDocument {

    @XStreamAlias("wpml:author")
    var author: String = "ExampleAuthor"

    @XStreamAlias("wpml:createTime")
    var createTime: Long = System.currentTimeMillis()

    @XStreamAlias("wpml:updateTime")
    var updateTime: Long = System.currentTimeMillis()

    @XStreamAlias("wpml:missionConfig")
    var missionConfig: MissionConfig = MissionConfig()

    @XStreamAlias("Folder")
    var folder: Mapping2DFolder = Mapping2DFolder()
}
