package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * Document of a route template: creation and update times (milliseconds since the epoch), the
 * mission-wide settings and the one template folder. Null children are left out.
 */
@XStreamAlias("Document")
class Document {
    @XStreamAlias("wpml:createTime")
    var createTime: Long? = null

    @XStreamAlias("wpml:updateTime")
    var updateTime: Long? = null

    @XStreamAlias("wpml:missionConfig")
    var missionConfig: MissionConfig? = null

    @XStreamAlias("Folder")
    var folder: Folder? = null
}
