/*
 * Maps the KML Document element, holding wpml:missionConfig and the Folder; null children are left
 * out on write.
 */
package com.galsatro.captain.data.bean.wpml

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("Document")
class WPDocument {
    @field:XStreamAlias("wpml:missionConfig")
    var missionConfig: WPMissionConfig? = null

    @field:XStreamAlias("Folder")
    var folder: WPFolder? = null
}
