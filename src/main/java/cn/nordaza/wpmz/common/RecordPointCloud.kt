package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.enums.RecordPointCloudOperate

/**
 * Defaults are position 0 and StopRecord, so an unset instance asks to stop recording.
 */
class RecordPointCloud {
  /**
   * <h2>挂载位置索引</h2>
   * 针对多负载操作：
   * • 机载激光雷达：配置请求中，已加载载荷的机载激光雷达的挂载位置
   * ```
   * 0：云台上方
   * 1：云台下方
   * ```
   * • 机载激光雷达+可见光：配置请求中，已加载载荷的机载激光雷达的挂载位置
   * ```
   * 0：机身左侧
   * 2：机身右侧
   * ```
   */
  var payloadPositionIndex = 0

  /**
   * <h2>相机操作类型</h2>
   * startRecord：启动录制
   * stopRecord：停止录制
   */
  var recordPointCloudOperate: RecordPointCloudOperate = RecordPointCloudOperate.StopRecord
}
