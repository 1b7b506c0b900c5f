/*
 * Action that turns the gimbal at an even rate, carrying a default GimbalEvenlyRotate parameter
 * and the GimbalEvenlyRotate actuator function.
 */
package cn.nordaza.wpmz.common.action

import cn.nordaza.wpmz.common.Action
import cn.nordaza.wpmz.common.GimbalEvenlyRotate
import cn.nordaza.wpmz.common.enums.ActionActuatorFunc

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

import javax.xml.bind.annotation.XmlElement

/**
 * 云台匀速旋转
 */
class GimbalEvenlyRotateAction : Action() {
    /**
     * Prefixed name for Jackson's writer, stripped by the reader; JAXB uses the bare name in the
     * wpmz namespace.
     */
    @XmlElement(name = "actionActuatorFuncParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:actionActuatorFuncParam")
    var actionActuatorFuncParam: GimbalEvenlyRotate = GimbalEvenlyRotate()

    init {
        actionActuatorFunc = ActionActuatorFunc.GimbalEvenlyRotate
    }
}
