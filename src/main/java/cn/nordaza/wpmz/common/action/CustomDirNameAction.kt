/*
 * Action that names a custom directory, carrying a default CustomDirNameParam and the
 * CustomDirName actuator function.
 */
package cn.nordaza.wpmz.common.action

import cn.nordaza.wpmz.common.Action
import cn.nordaza.wpmz.common.action.param.CustomDirNameParam
import cn.nordaza.wpmz.common.enums.ActionActuatorFunc

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

import javax.xml.bind.annotation.XmlElement

/**
 * 自定义目录名
 */
class CustomDirNameAction : Action() {
    /**
     * Jackson writes the wpml:-prefixed name, which the reader's naming strategy strips; JAXB uses
     * the bare name in the wpmz namespace.
     */
    @XmlElement(name = "actionActuatorFuncParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:actionActuatorFuncParam")
    var actionActuatorFuncParam: CustomDirNameParam = CustomDirNameParam()

    init {
        actionActuatorFunc = ActionActuatorFunc.CustomDirName
    }
}
