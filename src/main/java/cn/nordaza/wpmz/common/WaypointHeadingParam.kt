package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.enums.WaypointHeadingMode
import cn.nordaza.wpmz.common.enums.WaypointHeadingPathMode
import cn.nordaza.wpmz.serializers.BooleanToNumberSerializer
import cn.nordaza.wpmz.serializers.NumberToBooleanDeserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * 航向型动作
 *
 */
class WaypointHeadingParam : Serializable {
  /**
   * <h2>含义</h2>
   * 执行到达航点动作时的固定目标航向角参数，用来指定飞行器机头方向，取值范围[-180, 180]，单位：度。
   * • 0 指向正北
   * • 90 指向正东
   * • ±180 指向正南
   * • -90 指向正西
   * 注意：
   * 航向型动作和转向参数动作至少存在其中之一，不存在即为默认值正北（0）
   * 机型对航点的航向角有一定限制：
   * • 航点间距大于 0.5m 时，航点到航点之间的机头转动角度（顺时针旋转）不能超过 170 度。需要关注超出的航点序号。
   * • 航点转弯时（航点间机头逆时针转动）：
   * • 航点角度设置小于 30 度时，将以 30 度执行，建议：相邻航线飞行角度差值 30 度以内的航点航向保持一致。
   * • 航点角度设置超过 330 度时，可能会超出机体控制范围模式，机体飞行不稳定，建议：相邻航线飞行角度差值控制在 330 以内。
   * ```
   * • <wpml:waypointHeadingParam>
   * <wpml:waypointHeadingMode>followWayline</wpml:waypointHeadingMode>
   * <wpml:waypointHeadingAngle>-174</wpml:waypointHeadingAngle>
   * <wpml:waypointPoiPoint>0.000000,0.000000,0.000000</wpml:waypointPoiPoint>
   * ```
   */
  @JacksonXmlProperty(localName = "wpml:waypointHeadingAngle")
  @XStreamAlias(value = "wpml:waypointHeadingAngle")
  @XmlElement(name = "waypointHeadingAngle", namespace = "http://www.dji.com/wpmz/1.0.3")
  var waypointHeadingAngle = 0.0f

  /**
   * <h2>含义</h2>
   * 是否在航点内使用动作组内固定角度拍摄。
   * 0：False，不使用，忽略动作组内固定角度值。其余模式以动作组内目标角度为转向角拍摄。
   * 1：True，使用，该航点内的图片使用动作组内的固定转向角。
   */
  @JsonDeserialize(using = NumberToBooleanDeserializer::class)
  @JsonSerialize(using = BooleanToNumberSerializer::class)
  @JacksonXmlProperty(localName = "wpml:waypointHeadingAngleEnable")
  @XStreamAlias(value = "wpml:waypointHeadingAngleEnable")
  @XmlElement(name = "waypointHeadingAngleEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
  var waypointHeadingAngleEnable = false

  /**
   * <h2>含义</h2>
   * 取值范围为空或 0。
   */
  @JacksonXmlProperty(localName = "wpml:waypointHeadingPoiIndex")
  @XStreamAlias(value = "wpml:waypointHeadingPoiIndex")
  @XmlElement(name = "waypointHeadingPoiIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
  var waypointHeadingPoiIndex = 0

  /**
   * <h2>内容</h2>
   * • followWayline：沿航线方向
   * • manually：自由控制
   * • fixed：锁定当前朝向
   * • smoothTransition：自定义角度
   * • towardPOI：朝向重点
   */
  @JacksonXmlProperty(localName = "wpml:waypointHeadingMode")
  @XStreamAlias(value = "wpml:waypointHeadingMode")
  @XmlElement(name = "waypointHeadingMode", namespace = "http://www.dji.com/wpmz/1.0.3")
  var waypointHeadingMode: WaypointHeadingMode = WaypointHeadingMode.FollowWayline

  /**
   * <h2>含义</h2>
   * 格式为：纬度,经度,高度。
   * 纬度和经度为用 IEEE 754 规定的双精度浮点数格式表示的 WGS84 坐标系的经度和纬度，单位为弧度；
   * 高度为热点海拔高度。后二者单位都为米。
   * 例：0.6585380991124175，2.0231287618557247，30.000000
   * 航点航向类型（waypointHeadingMode）模式 towardPOI 时有用。
   * 配置编辑系统内需要设计向导坐标。
   * 航点行为受目标点 POI 影响时，航向角型动作失效。
   */
  @JacksonXmlProperty(localName = "wpml:waypointPoiPoint")
  @XStreamAlias(value = "wpml:waypointPoiPoint")
  @XmlElement(name = "waypointPoiPoint", namespace = "http://www.dji.com/wpmz/1.0.3")
  var waypointPoiPoint: String = "0.0,0.0,0.0"

  /**
   * <h2>内容</h2>
   * 路径模式，航点航向类型（waypointHeadingMode）模式为 smoothTransition 时有用。航线机头旋转的路径。
   * • clockwise：顺时针旋转
   * • counterClockwise：逆时针旋转
   * • towardPOI：朝向目标点
   */
  @JacksonXmlProperty(localName = "wpml:waypointHeadingPathMode")
  @XStreamAlias(value = "wpml:waypointHeadingPathMode")
  @XmlElement(name = "waypointHeadingPathMode", namespace = "http://www.dji.com/wpmz/1.0.3")
  var waypointHeadingPathMode: WaypointHeadingPathMode = WaypointHeadingPathMode.Clockwise
}
