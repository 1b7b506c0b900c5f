/*
 * Reads one gimbal slot's details from the DJI KeyManager once, in init. It gets the component
 * type, then a name looked up by that type, then an HEQ type taken from the name, then the
 * matching payload index. Only heqComponentType can change afterwards, because the other values
 * are never re-read.
 */
package com.galsatro.captain.data.bean

import android.util.Log

import com.galsatro.captain.data.enums.HEQComponentType

import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.key.GimbalKey
import dji.sdk.keyvalue.key.PayloadKey
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.gimbal.GimbalComponentType
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.payload.PayloadIndexType

class GimbalComponent(gimbalComponentIndexType: ComponentIndexType) {

    //云台index
    val gimbalComponentIndexType: ComponentIndexType

    //云台类型
    val componentType: GimbalComponentType

    //云台名称
    val componentName: String

    //HEQ云台类型
    var heqComponentType: HEQComponentType

    //云台载荷Index
    val payloadIndexType: PayloadIndexType
    /**
     * The order of steps matters: the name lookup switches on componentType, and heqComponentType
     * depends on the name.
     */
    init {
        this.gimbalComponentIndexType = gimbalComponentIndexType
        val key = KeyManager.getInstance().getValue(
            GimbalKey.KeyGimbalComponentType.create(gimbalComponentIndexType))
        // A null value becomes GimbalComponentType.UNKNOWN, which then makes the name "UNKNOWN".
        componentType = key ?: GimbalComponentType.UNKNOWN
        componentName = getComponentNameByGimbalComponentType()
        // Only the exact name "CH4" maps to CH4_V1; every other name gives UNKNOWN.
        heqComponentType = if (componentName == "CH4"){
            HEQComponentType.CH4_V1
        } else HEQComponentType.UNKNOWN

        payloadIndexType = getPayloadIndexTypeByGimbalComponentType()
    }

    /**
     * 获得云台名称
     */
    private fun getComponentNameByGimbalComponentType(): String {
        var componentName = "UNKNOWN"
        Log.e("TAG", "getComponentNameByGimbalComponentType: $componentType $gimbalComponentIndexType", )
        // X-Port and payload types use the payload product name, and the H20 series uses the
        // camera display name; a null value or any other type returns "UNKNOWN".
        when (componentType) {
            GimbalComponentType.DJI_X_PORT, GimbalComponentType.PAYLOAD -> {
                val value = KeyManager.getInstance()
                    .getValue(PayloadKey.KeyPayloadProductName.create(gimbalComponentIndexType))
                componentName = value ?: return componentName
            }
            GimbalComponentType.ZENMUSE_H20_SERIES -> {
                val value = KeyManager.getInstance()
                    .getValue(CameraKey.KeyDisplayName.create(gimbalComponentIndexType))
                componentName = value ?: return componentName
            }
            else -> return componentName
        }

        return  componentName
    }

    /**
     * 获得云台载荷Index
     */
    private fun getPayloadIndexTypeByGimbalComponentType(): PayloadIndexType {
        // Each gimbal position maps to the payload index of the same position, and any other index
        // maps to UNKNOWN.
        return when(gimbalComponentIndexType){
            ComponentIndexType.LEFT_OR_MAIN -> PayloadIndexType.LEFT_OR_MAIN
            ComponentIndexType.RIGHT -> PayloadIndexType.RIGHT
            ComponentIndexType.UP -> PayloadIndexType.UP
            else -> PayloadIndexType.UNKNOWN
        }
    }
}
