package cn.nordaza.wpmz.common

/**
 * <h2>调整焦距参数</h2>
 * • payloadPositionIndex：负载挂载位置。云台枚举值 PayloadPosition，0：前云台左侧、1：前云台右侧、2：机身左侧、3：机身右侧。
 * • focalLength：目标镜头焦距，单位 mm，系统会自动换算为 DZoom 倍率。
 *
 */
class Zoom {
  /**
   * An unset Zoom keeps focal length 0 at position 0.
   */
  var focalLength = 0.0f
  var payloadPositionIndex = 0
}
