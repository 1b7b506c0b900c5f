/*
 * Wraps one waypoint position for serialization. Jackson reads and writes the coordinates field
 * only through the paired custom coordinate serializer and deserializer, so its text form is
 * defined there.
 */
package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.serializers.CoordinatesDeSerializer
import cn.nordaza.wpmz.serializers.CoordinatesSerializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import java.io.Serializable

/**
 * With no element-name annotations, Jackson uses the property name as is.
 */
class Point : Serializable {
  /**
   * <h2>航点坐标</h2>
   * ```
   * 经纬度坐标系默认使用 WGS84 地理坐标系，经纬度高度数据格式为 +/-DDD.DDDDDD，WPML 定义的数据格式如下：
   * • latitude：纬度范围为 -90 ~ +90，度。南纬为负，北纬为正。
   * • longitude：经度范围为 -180 ~ +180，度。西经为负，东经为正。
   * ```
   */
  @JsonDeserialize(using = CoordinatesDeSerializer::class)
  @JsonSerialize(using = CoordinatesSerializer::class)
  var coordinates: Coordinates = Coordinates()
}
