/*
 * Translates DJI MSDK key-value enums into the app's cloud device enums. The inputs are camera
 * type, component index, remote-controller flight mode, and flight mode with motor state. Each
 * function is a stateless when lookup, so values without their own branch land on a fixed
 * fallback. getDroneModeCode also logs its input and uses the motor flag to split two of its
 * cases.
 */
package com.galsatro.captain.data.utils

import android.util.Log
import com.galsatro.captain.data.cloud.device.DeviceTypeEnum
import com.galsatro.captain.data.cloud.device.DroneModeCodeEnum
import com.galsatro.captain.data.cloud.device.GearEnum
import com.galsatro.captain.data.cloud.device.PayloadPositionEnum
import dji.sdk.keyvalue.value.camera.CameraType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.flightcontroller.FlightMode
import dji.sdk.keyvalue.value.flightcontroller.RemoteControllerFlightMode

object MSDKCloudUtil {

    /**
     * Any camera type without its own branch, including unknown ones, is reported as FPV.
     */
    fun getDeviceType(cameraType: CameraType): DeviceTypeEnum {
        return when (cameraType) {
            CameraType.ZENMUSE_H20T -> DeviceTypeEnum.H20T
            CameraType.ZENMUSE_H20 -> DeviceTypeEnum.H20
            CameraType.ZENMUSE_H20N -> DeviceTypeEnum.H20N
            CameraType.ZENMUSE_X30 -> DeviceTypeEnum.Z30
            CameraType.PAYLOAD -> DeviceTypeEnum.CH4_V2
            else -> DeviceTypeEnum.FPV
        }
    }

    /**
     * Any unlisted index maps to FRONT_LEFT, the same result as LEFT_OR_MAIN.
     */
    fun getPayloadPositionEnum(componentIndexType: ComponentIndexType): PayloadPositionEnum {
        return when (componentIndexType) {
            ComponentIndexType.RIGHT -> PayloadPositionEnum.FRONT_RIGHT
            ComponentIndexType.LEFT_OR_MAIN -> PayloadPositionEnum.FRONT_LEFT
            ComponentIndexType.UP_TYPE_C -> PayloadPositionEnum.TOP
            ComponentIndexType.FPV -> PayloadPositionEnum.FPV
            else -> PayloadPositionEnum.FRONT_LEFT
        }
    }

    /**
     * Any switch position not listed, such as an unknown value, is reported as gear A.
     */
    fun getGearMode(remoteControllerFlightMode: RemoteControllerFlightMode): GearEnum {
        return when (remoteControllerFlightMode) {
            RemoteControllerFlightMode.P -> GearEnum.P
            RemoteControllerFlightMode.F -> GearEnum.F
            RemoteControllerFlightMode.S -> GearEnum.S
            RemoteControllerFlightMode.T -> GearEnum.T
            RemoteControllerFlightMode.G -> GearEnum.G
            RemoteControllerFlightMode.M -> GearEnum.M
            else -> GearEnum.A
        }
    }

    /**
     * Only the two stick-flight modes depend on motorOn. For example, GPS_NORMAL with motors off
     * gives TAKEOFF_PREPARE, and with motors on gives MANUAL. Every other mode ignores motorOn,
     * and unlisted modes also fall back to TAKEOFF_PREPARE.
     */
    fun getDroneModeCode(flightMode: FlightMode, motorOn: Boolean): DroneModeCodeEnum {
        // Logs every call at error level, under the tag "TAG".
        Log.e("TAG", "getDroneModeCode: $flightMode"  )
        return when (flightMode) {
            FlightMode.GPS_NORMAL, FlightMode.MANUAL -> {
                if (motorOn) {
                    DroneModeCodeEnum.MANUAL
                } else {
                    DroneModeCodeEnum.TAKEOFF_PREPARE
                }
            }

            FlightMode.TAKE_OFF_READY -> DroneModeCodeEnum.TAKEOFF_FINISHED
            FlightMode.AUTO_TAKE_OFF -> DroneModeCodeEnum.TAKEOFF_AUTO
            FlightMode.WAYPOINT -> DroneModeCodeEnum.WAYLINE
            FlightMode.PANO -> DroneModeCodeEnum.PANORAMIC_SHOT
            FlightMode.AUTO_LANDING -> DroneModeCodeEnum.LANDING_AUTO
            FlightMode.FORCE_LANDING -> DroneModeCodeEnum.LANDING_FORCED
            FlightMode.VIRTUAL_STICK -> DroneModeCodeEnum.VIRTUAL_JOYSTICK
            FlightMode.AUTO_AVOIDANCE -> DroneModeCodeEnum.ADS_B_AVOIDANCE
            FlightMode.GO_HOME -> DroneModeCodeEnum.RETURN_AUTO
            else -> DroneModeCodeEnum.TAKEOFF_PREPARE
        }
    }
}
