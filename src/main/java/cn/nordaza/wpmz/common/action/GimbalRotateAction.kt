package cn.nordaza.wpmz.common.action

import cn.nordaza.wpmz.common.Action
import cn.nordaza.wpmz.common.enums.ActionActuatorFunc

/**
 * 云台转动。There is no GimbalRotate param class in the package, so only the action id and
 * actuator function are carried.
 */
class GimbalRotateAction : Action() {
    init {
        actionActuatorFunc = ActionActuatorFunc.GimbalRotate
    }
}
