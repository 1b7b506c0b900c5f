/*
 * Holds a payload mount index and a pitch angle for even gimbal rotation.
 */
package cn.nordaza.wpmz.common

class GimbalEvenlyRotate {
    // 有效载荷位置索引,指定动作执行的设备挂载位置
    var payloadPositionIndex: Int = 0

    // 云台均匀旋转的俯仰角度
    var gimbalPitchRotateAngle: Float = 0.0f

}
