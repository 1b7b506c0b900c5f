package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.enums.ImageFormat

import java.util.ArrayList

/**
 * 开始录制参数
 *
 */
class StartRecord {
  /**
   * <h2>文件名称</h2>
   * 视频文件必填项。
   * 视频文件的命名规则：创建/开始拍摄任务时输入的文件名称_该视频动作组的 ID 号。例如是创建任务指定的视频文件名称为 test，该视频动作组的 ID 为 3，则视频文件名称为 test-3。
   * 照相文件无需填写。
   */
  var fileSuffix: String? = null

  /**
   * <h2>负载位置索引值</h2>
   * • 0：单一云台时，为飞行器前置云台
   * • 1：载荷连接在飞行器上方时
   * • 2：载荷连接在飞行器下方时
   */
  var payloadPositionIndex = 0

  /**
   * <h2>是否沿用航点信息</h2>
   * 是否沿用全局负载（H30 拍照时写入到 Folder 字段的 ImageFormat）配置。
   * 0：false，不沿用，使用单动作的配置。
   * 1：true，沿用
   * 可见光相机，Mavic 3 机型下必须为 1。
   */
  var useGlobalPayloadLensIndex = false

  /**
   * <h2>镜头参数</h2>
   * • wide：广角镜头
   * • zoom：变焦镜头
   * • ir：红外镜头
   */
  var payloadLensIndex: ArrayList<ImageFormat> = arrayListOf(ImageFormat.Visable)
}
