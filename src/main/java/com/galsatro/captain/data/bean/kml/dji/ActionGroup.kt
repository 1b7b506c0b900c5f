/*
 * Maps wpml:actionGroup, a set of actions tied to a start and end waypoint index. The mode
 * defaults to sequence and the trigger to reachPoint.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

@XStreamAlias("wpml:actionGroup")
class ActionGroup {
    @XStreamAlias("wpml:actionGroupId")
    var actionGroupId: Int = 0
    @XStreamAlias("wpml:actionGroupStartIndex")
    var actionGroupStartIndex: Int? = null
    @XStreamAlias("wpml:actionGroupEndIndex")
    var actionGroupEndIndex: Int? = null
    @XStreamAlias("wpml:actionGroupMode")
    var actionGroupMode: String = "sequence"
    @XStreamAlias("wpml:actionTrigger")
    var actionTrigger = ActionTrigger()
    /**
     * Each Action becomes a sibling wpml:action element, with no wrapping list element.
     */
    @XStreamImplicit(itemFieldName = "wpml:action")
    var actionList: List<Action>? = null
}
