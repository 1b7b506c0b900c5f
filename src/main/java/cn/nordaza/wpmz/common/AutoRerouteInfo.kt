/*
 * Two Serializable flags turn automatic rerouting on or off for the mission and transitional
 * routes; both default to off.
 */
package cn.nordaza.wpmz.common

import com.thoughtworks.xstream.annotations.XStreamAlias
import java.io.Serializable

class AutoRerouteInfo : Serializable {
    // 任务航线是否自动重规划
    @XStreamAlias("wpml:missionAutoRerouteMode")
    var missionAutoRerouteMode: Boolean = false

    // 过渡航线是否自动重规划
    @XStreamAlias("wpml:transitionalAutoRerouteMode")
    var transitionalAutoRerouteMode: Boolean = false
}
