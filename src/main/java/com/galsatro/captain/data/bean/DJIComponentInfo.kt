/*
 * Describes one DJI component slot. It records the slot's index and connection state, and whether
 * the device is onboard, a payload, a camera or a gimbal. It also holds the camera type, version,
 * serial number and a rendering flag. The string fields start as "UNKNOWN" until they are filled.
 */
package com.galsatro.captain.data.bean

import dji.sdk.keyvalue.value.camera.CameraType
import dji.sdk.keyvalue.value.common.ComponentIndexType

class DJIComponentInfo {

    //云台index
    var componentIndexType: ComponentIndexType = ComponentIndexType.UNKNOWN

    //云台是否连接
    var isConnected = false

    //云台名称
    var componentName = "UNKNOWN"

    //是否机载
    var isOnBoard = false

    //是否是任务载荷
    var isPayload = false

    //是否是相机
    var isCamera = false

    //相机类型
    var cameraType: CameraType = CameraType.NOT_SUPPORTED

    //是否是云台
    var isGimbal = false

    //是否可用相机
    var availableCamera = false

    //版本
    var version = "UNKNOWN"

    //序列号
    var serialNumber = "UNKNOWN"

    //是否需要渲染
    var wantRendering = false

    /**
     * The output ends with the current time in milliseconds, so two calls on unchanged fields give
     * different strings; the result cannot be compared or used as a key.
     */
    override fun toString(): String {
        return "DJIComponentInfo(" +
                "componentIndexType=$componentIndexType, " +
                "isConnected=$isConnected, " +
                "componentName='$componentName', " +
                "isOnBoard=$isOnBoard, " +
                "isPayload=$isPayload, " +
                "isCamera=$isCamera, " +
                "cameraType=$cameraType, " +
                "isGimbal=$isGimbal, " +
                "availableCamera=$availableCamera, " +
                "version='$version', " +
                "serialNumber='$serialNumber', " +
                "wantRendering=$wantRendering):${System.currentTimeMillis()}"
    }
}
