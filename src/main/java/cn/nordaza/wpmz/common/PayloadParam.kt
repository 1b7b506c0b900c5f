package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.enums.FocusMode
import cn.nordaza.wpmz.common.enums.ImageFormat
import cn.nordaza.wpmz.common.enums.MeteringMode
import cn.nordaza.wpmz.common.enums.ReturnMode
import cn.nordaza.wpmz.common.enums.ScanningMode
import cn.nordaza.wpmz.serializers.BooleanToNumberSerializer
import cn.nordaza.wpmz.serializers.ImageFormatArrayDeSerializer
import cn.nordaza.wpmz.serializers.ImageFormatArraySerializer
import cn.nordaza.wpmz.serializers.NumberToBooleanDeserializer
import cn.nordaza.wpmz.serializers.StringConverter

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * 负载设置参数
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class PayloadParam : Serializable {
  /**
   * <h2>是否开启镜头畸变矫正</h2>
   * 0：关闭
   * 1：开启
   */
  @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
  @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
  @JacksonXmlProperty(localName = "wpml:dewarpingEnable")
  @XStreamAlias(value = "wpml:dewarpingEnable")
  @XmlElement(name = "dewarpingEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
  var dewarpingEnable: Boolean? = null

  /**
   * <h2>对焦方式</h2>
   * • auto：自动对焦
   * • coordinate：使用设定坐标对焦
   * 谨慎使用该功能，可能导致对应负载在使用源文件时出现异常。
   */
  @JacksonXmlProperty(localName = "wpml:focusMode")
  @XStreamAlias(value = "wpml:focusMode")
  @XmlElement(name = "focusMode", namespace = "http://www.dji.com/wpmz/1.0.3")
  var focusMode: FocusMode? = null

  /**
   * <h2>测光方式</h2>
   * • average：全局测光
   * • spot：点测光
   * 谨慎使用该功能，可能导致对应负载在使用源文件时出现异常。
   */
  @JacksonXmlProperty(localName = "wpml:meteringMode")
  @XStreamAlias(value = "wpml:meteringMode")
  @XmlElement(name = "meteringMode", namespace = "http://www.dji.com/wpmz/1.0.3")
  var meteringMode: MeteringMode? = null

  /**
   * <h2>是否开启模型着色</h2>
   * 0：关闭
   * 1：开启
   */
  @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
  @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
  @JacksonXmlProperty(localName = "wpml:modelColoringEnable")
  @XStreamAlias(value = "wpml:modelColoringEnable")
  @XmlElement(name = "modelColoringEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
  var modelColoringEnable: Boolean? = null

  /**
   * <h2>负载位置索引值</h2>
   * • 0：单一云台时，为飞行器前置云台
   * • 1：载荷连接在飞行器上方时
   * • 2：载荷连接在飞行器下方时
   */
  @JacksonXmlProperty(localName = "wpml:payloadPositionIndex")
  @XStreamAlias(value = "wpml:payloadPositionIndex")
  @XmlElement(name = "payloadPositionIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
  var payloadPositionIndex: Int = 0

  /**
   * <h2>回波模式</h2>
   * • singleReturnFirst：单回波，首次回波
   * • singleReturnStrongest：单回波，最强回波
   * • singleReturnLast：单回波，最后一次回波
   */
  @JacksonXmlProperty(localName = "wpml:returnMode")
  @XStreamAlias(value = "wpml:returnMode")
  @XmlElement(name = "returnMode", namespace = "http://www.dji.com/wpmz/1.0.3")
  var returnMode: ReturnMode? = null

  /**
   * <h2>采样率</h2>
   * 单位：Hz。
   */
  @JacksonXmlProperty(localName = "wpml:samplingRate")
  @XStreamAlias(value = "wpml:samplingRate")
  @XmlElement(name = "samplingRate", namespace = "http://www.dji.com/wpmz/1.0.3")
  var samplingRate: Int? = null

  /**
   * <h2>扫描方式</h2>
   * • nonRepetitive：非重复扫描
   * • repetitive：重复扫描
   */
  @JacksonXmlProperty(localName = "wpml:scanningMode")
  @XStreamAlias(value = "wpml:scanningMode")
  @XmlElement(name = "scanningMode", namespace = "http://www.dji.com/wpmz/1.0.3")
  var scanningMode: ScanningMode? = null

  /**
   * <h2>设置成像相机</h2>
   * 可选项：wide、zoom、ir、narrow_band、vertical，红外仅支持于双光热成像相机（Zenmuse H20T），多值拼接。
   */
  @JsonDeserialize(using = ImageFormatArrayDeSerializer::class)
  @JsonSerialize(contentAs = ImageFormat::class, using = ImageFormatArraySerializer::class)
  @JacksonXmlProperty(localName = "wpml:imageFormat")
  @XStreamAlias(value = "wpml:imageFormat")
  @XmlElement(name = "imageFormat", namespace = "http://www.dji.com/wpmz/1.0.3")
  var imageFormat = arrayListOf<ImageFormat>()
}
