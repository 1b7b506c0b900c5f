/*
 * Maps wpml:actionTrigger; its single type field defaults to reachPoint.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("wpml:actionTrigger")
class ActionTrigger {
    @XStreamAlias("wpml:actionTriggerType")
    var actionTriggerType: String = "reachPoint"
}
