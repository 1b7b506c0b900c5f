/*
 * Holds one mission action: its type, which is UNKNOWN unless set, and its name.
 */
package com.galsatro.captain.data.bean

import com.galsatro.captain.data.enums.MissionActionType

class ActionInfo {

    //动作类型
    var type : MissionActionType = MissionActionType.UNKNOWN

    //动作名称
    var name = ""

}
