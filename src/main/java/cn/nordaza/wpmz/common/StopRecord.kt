package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.enums.ImageFormat

import java.util.ArrayList

/**
 * 停止录制参数
 *
 */
class StopRecord {
  /**
   * <h2>负载位置索引值</h2>
   * • 0：单一云台时，为飞行器前置云台
   * • 1：载荷连接在飞行器上方时
   * • 2：载荷连接在飞行器下方时
   */
  var payloadPositionIndex = 0

  /**
   * <h2>镜头参数</h2>
   * • wide：广角镜头
   * • zoom：变焦镜头
   * • ir：红外镜头
   */
  var payloadLensIndex: ArrayList<ImageFormat> = arrayListOf(ImageFormat.Visable)
}
