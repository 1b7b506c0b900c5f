/*
 * Base type for one waypoint action: a numeric id plus the actuator function that says what the
 * action does. When parsing, Jackson reads actionActuatorFunc to choose which of the fourteen
 * listed subclasses to build, so that property is both data and type tag. The class is open so
 * those subclasses can extend it. Fields are bound for JAXB in the wpml namespace and for Jackson
 * XML with a literal wpml: prefix.
 */
package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.action.AccurateShootAction
import cn.nordaza.wpmz.common.action.CustomDirNameAction
import cn.nordaza.wpmz.common.action.FocusAction
import cn.nordaza.wpmz.common.action.GimbalEvenlyRotateAction
import cn.nordaza.wpmz.common.action.GimbalRotateAction
import cn.nordaza.wpmz.common.action.HoverAction
import cn.nordaza.wpmz.common.action.OrientedShootAction
import cn.nordaza.wpmz.common.action.PanoShotAction
import cn.nordaza.wpmz.common.action.RecordPointCloudAction
import cn.nordaza.wpmz.common.action.RotateYawAction
import cn.nordaza.wpmz.common.action.StartRecordAction
import cn.nordaza.wpmz.common.action.StopRecordAction
import cn.nordaza.wpmz.common.action.TakePhotoAction
import cn.nordaza.wpmz.common.action.ZoomAction
import cn.nordaza.wpmz.common.enums.ActionActuatorFunc

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

import javax.xml.bind.annotation.XmlElement

/**
 * Null properties are left out of Jackson output; Action's own two fields are non-nullable, so
 * they are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSubTypes(
    JsonSubTypes.Type(value = TakePhotoAction::class, name = "takePhoto"),
    JsonSubTypes.Type(value = StartRecordAction::class, name = "startRecord"),
    JsonSubTypes.Type(value = StopRecordAction::class, name = "stopRecord"),
    JsonSubTypes.Type(value = FocusAction::class, name = "focus"),
    JsonSubTypes.Type(value = ZoomAction::class, name = "zoom"),
    JsonSubTypes.Type(value = CustomDirNameAction::class, name = "customDirName"),
    JsonSubTypes.Type(value = GimbalRotateAction::class, name = "gimbalRotate"),
    JsonSubTypes.Type(value = RotateYawAction::class, name = "rotateYaw"),
    JsonSubTypes.Type(value = HoverAction::class, name = "hover"),
    JsonSubTypes.Type(value = GimbalEvenlyRotateAction::class, name = "gimbalEvenlyRotate"),
    JsonSubTypes.Type(value = AccurateShootAction::class, name = "accurateShoot"),
    JsonSubTypes.Type(value = OrientedShootAction::class, name = "orientedShoot"),
    JsonSubTypes.Type(value = PanoShotAction::class, name = "panoShot"),
    JsonSubTypes.Type(value = RecordPointCloudAction::class, name = "recordPointCloud"),
)
/**
 * With EXISTING_PROPERTY, Jackson writes no extra type field and reuses the actionActuatorFunc
 * property's value as the type id. On read, that value is matched against the names listed above,
 * so "hover" builds a HoverAction. A value matching no listed name fails by default.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "actionActuatorFunc"
)
/**
 * A fresh instance has id 0 and TakePhoto; nothing here assigns ids, so callers must set them.
 */
open class Action {
    // 动作id
    @XmlElement(name = "actionId", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:actionId")
    var actionId: Int = 0

    // 负载执行的相关动作
    @XmlElement(name = "actionActuatorFunc", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:actionActuatorFunc")
    var actionActuatorFunc: ActionActuatorFunc = ActionActuatorFunc.TakePhoto

}
