package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.enums.WaypointTurnMode

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * 转弯参数
 *
 */
class WaypointTurnParam : Serializable {
  /**
   * <h2>转弯模式</h2>
   * • toPointAndStopWithDiscontinuityCurvature：到达航线点后直接开始旋转
   * • toPointAndStopWithContinuityCurvature：到达航线点后保持匀速通过
   * • toPointAndPassWithContinuityCurvature：到达航线点后开始旋转（协调转弯）
   * 因为“协调转弯”机制限制，无人机到达平滑区后，只能先瞬时匀速或加速，之后再开始旋转（协调转弯）。
   */
  @JacksonXmlProperty(localName = "wpml:waypointTurnMode")
  @XStreamAlias(value = "wpml:waypointTurnMode")
  @XmlElement(name = "waypointTurnMode", namespace = "http://www.dji.com/wpmz/1.0.3")
  var waypointTurnMode: WaypointTurnMode = WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature

  /**
   * <h2>转弯截距</h2>
   * 取值范围：[0.2,可变]，单位：米 m，保留小数点后 1 位。
   * 默认模式下的参考值是飞行速度的 2 倍，高级模式下没有默认值，需要手动设置。是否是必需项请参照接口协议说明。
   */
  @JacksonXmlProperty(localName = "wpml:waypointTurnDampingDist")
  @XStreamAlias(value = "wpml:waypointTurnDampingDist")
  @XmlElement(name = "waypointTurnDampingDist", namespace = "http://www.dji.com/wpmz/1.0.3")
  var waypointTurnDampingDist = 5.0f
}
