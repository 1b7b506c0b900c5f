/*
 * Says when an action group fires: the type is fixed at ReachPoint, with an optional float
 * parameter.
 */
package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.enums.ActionTriggerType

class ActionTrigger {
    // 动作触发类型
    // reachPoint：在航点处执行动作
    val actionTriggerType: ActionTriggerType = ActionTriggerType.ReachPoint

    // 动作触发类型的参数
    var actionTriggerParam: Float? = null
        private set

}
