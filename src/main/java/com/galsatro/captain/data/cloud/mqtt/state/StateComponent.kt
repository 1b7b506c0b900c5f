/*
 * Builds MQTT state-topic messages from aircraft and remote-controller values read through
 * KeyManager, plus a list of camera components supplied by the caller. Each public method fills a
 * data bean and wraps it in a StateTopicRequest. That request gets fresh random tid and bid
 * values, the current time in milliseconds, a gateway serial and the bean. JacksonUtil then
 * serializes the request into the message payload as JSON text bytes. The class keeps no state, so
 * the methods can be called in any order, and sending the returned message is left to the caller.
 */
package com.galsatro.captain.data.cloud.mqtt.state

import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.cloud.device.ControlSourceEnum
import com.galsatro.captain.data.cloud.device.DeviceSubTypeEnum
import com.galsatro.captain.data.cloud.device.DockDroneControlSource
import com.galsatro.captain.data.cloud.device.DockPayloadControlSource
import com.galsatro.captain.data.cloud.device.PayloadIndex
import com.galsatro.captain.data.cloud.device.RcLiveStatus
import com.galsatro.captain.data.cloud.device.RcLiveStatusData
import com.galsatro.captain.data.cloud.livestream.RcLiveCapacity
import com.galsatro.captain.data.cloud.livestream.RcLiveCapacityCamera
import com.galsatro.captain.data.cloud.livestream.RcLiveCapacityDevice
import com.galsatro.captain.data.cloud.livestream.RcLiveCapacityVideo
import com.galsatro.captain.data.cloud.livestream.RcLivestreamAbilityUpdate
import com.galsatro.captain.data.cloud.livestream.VideoTypeEnum
import com.galsatro.captain.data.cloud.mqtt.CloudSDKManager
import com.galsatro.captain.data.cloud.mqtt.StateTopicRequest
import com.galsatro.captain.data.utils.JacksonUtil
import com.galsatro.captain.data.utils.MSDKCloudUtil
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.camera.CameraType
import dji.sdk.keyvalue.value.common.DeviceSecretResult
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.common.MultiControlChannel
import dji.v5.et.create
import dji.v5.manager.KeyManager
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.util.UUID

class StateComponent {

    /**
     * 上报设备直播能力到服务端
     */
    fun updateLiveCapacityState(components: List<DJIComponentInfo>): MqttMessage {

        val data = RcLivestreamAbilityUpdate()
        // The top-level capacity and the single device entry below both advertise one video per
        // component but allow only one stream at a time; two components give availableVideoNumber
        // 2 in both places, with coexistVideoNumberMax 1.
        var liveCapacity = RcLiveCapacity().apply {
            coexistVideoNumberMax = 1
            availableVideoNumber = components.size
        }
        val list = mutableListOf<RcLiveCapacityDevice>()

        val device = RcLiveCapacityDevice().apply {
            availableVideoNumber = components.size
            coexistVideoNumberMax = 1
        }

        val cameraList = mutableListOf<RcLiveCapacityCamera>()
        // Each component becomes one camera entry with exactly one normal stream named "normal-0".
        // Its index comes from the component's camera type and mount position, with subtype ZERO.
        // An empty list leaves the device with no cameras and zero available videos.
        for (item in components) {
            val camera = RcLiveCapacityCamera().apply {
                availableVideoNumber = 1
                val deviceIndex = PayloadIndex().apply {
                    this.type = MSDKCloudUtil.getDeviceType(item.cameraType)
                    this.subType = DeviceSubTypeEnum.ZERO
                    this.position = MSDKCloudUtil.getPayloadPositionEnum(item.componentIndexType)
                }
                cameraIndex = deviceIndex
                val video = RcLiveCapacityVideo().apply {
                    videoIndex = "normal-0"
                    videoType = VideoTypeEnum.NORMAL
                }
                videoList = mutableListOf<RcLiveCapacityVideo>().apply {
                    add(video)
                }
                coexistVideoNumberMax = 1
            }
            cameraList.add(camera)
        }

        device.cameraList = cameraList
        list.add(device)
        liveCapacity.deviceList = list
        data.liveCapacity = liveCapacity

        liveCapacity.availableVideoNumber = components.size

        // The aircraft serial fills device.sn and stays null when it can't be read. The gateway is
        // the remote controller's device-secret serial, or an empty string when that value is
        // unavailable.
        val sn =
            KeyManager.getInstance().getValue(FlightControllerKey.KeySerialNumber.create()) as String?

        val kv = KeyManager.getInstance()
            .getValue(RemoteControllerKey.KeyDeviceSecret.create()) as DeviceSecretResult?
        val gateway = kv?.sn ?: ""

        // The device was already added to the list and the capacity tree; setting its serial now
        // still reaches the payload because those lists hold the same object.
        device.sn = sn

        val mqttMessage = MqttMessage()
        val mqttRequest = StateTopicRequest<Any?>().apply {
            // Each message gets new independent random tid and bid values.
            this.tid = UUID.randomUUID().toString()
            this.bid = UUID.randomUUID().toString()
            this.timestamp = System.currentTimeMillis()
            this.gateway = gateway
            this.data = data
        }
        // Serialization happens here, after every field is set, so later changes to the beans do
        // not alter this message's bytes.
        mqttMessage.payload = JacksonUtil.writeValueAsString(mqttRequest)?.toByteArray()
        return mqttMessage
    }


    /**
     * 更新当前直播状态到服务端
     */
    fun updateLiveStatus(rcLiveStatusData: RcLiveStatusData): MqttMessage {
        val rcLiveStatus = RcLiveStatus()

        // The status list always carries exactly the one entry passed in.
        rcLiveStatus.liveStatus = mutableListOf(rcLiveStatusData)

        val mqttRequest = StateTopicRequest<Any?>().apply {
            this.tid = UUID.randomUUID().toString()
            this.bid = UUID.randomUUID().toString()
            this.timestamp = System.currentTimeMillis()
            // Unlike the other two builders, this one takes the gateway from CloudSDKManager
            // instead of the remote controller's device secret.
            this.gateway = CloudSDKManager.getInstance().getGateway()
            this.data = rcLiveStatus
        }

        val mqttMessage = MqttMessage()
        mqttMessage.payload = JacksonUtil.writeValueAsString(mqttRequest)?.toByteArray()
        return mqttMessage
    }


    /**
     * 发起更新设备状态到服务端
     */
    fun publishDroneState(components: List<DJIComponentInfo>): MqttMessage {

        val switchModel = DockDroneControlSource()
        val homePoint: LocationCoordinate2D? =
            KeyManager.getInstance().getValue(FlightControllerKey.KeyHomeLocation.create()) as LocationCoordinate2D?

        if (homePoint != null) {
            // Coordinates are narrowed from Double to Float; without a home point both fields keep
            // DockDroneControlSource's defaults.
            switchModel.homeLatitude = (homePoint.latitude.toFloat())
            switchModel.homeLongitude = (homePoint.longitude.toFloat())
        }

        // The source is A only when the controller reports CHANNEL_A; any other channel, or a null
        // read, maps to B. The same value is reused for every payload below.
        val controlChannel =
            KeyManager.getInstance()
                .getValue(RemoteControllerKey.KeyMultiControlChannel.create()) as MultiControlChannel?
        switchModel.controlSource =
            if (controlChannel == MultiControlChannel.CHANNEL_A) ControlSourceEnum.A else ControlSourceEnum.B
        // Both battery thresholds are copied as read and may be null.
        switchModel.lowBatteryWarningThreshold =
            KeyManager.getInstance()
                .getValue(FlightControllerKey.KeyLowBatteryWarningThreshold.create()) as Int?
        switchModel.seriousLowBatteryWarningThreshold =
            KeyManager.getInstance()
                .getValue(FlightControllerKey.KeySeriousLowBatteryWarningThreshold.create()) as Int?
        var payloads = mutableListOf<DockPayloadControlSource>()

        val droneSN =
            KeyManager.getInstance().getValue(FlightControllerKey.KeySerialNumber.create()) as String?

        //上报的是负载的信息
        for (item in components) {
            val controlSource = DockPayloadControlSource()

            controlSource.controlSource =
                if (controlChannel == MultiControlChannel.CHANNEL_A) ControlSourceEnum.A else ControlSourceEnum.B
            controlSource.payloadIndex = PayloadIndex().apply {
                this.type = MSDKCloudUtil.getDeviceType(item.cameraType)
                this.subType = DeviceSubTypeEnum.ZERO
                this.position = MSDKCloudUtil.getPayloadPositionEnum(item.componentIndexType)
            }
            // Payload-type cameras report their own serial. Every other camera gets the aircraft
            // serial plus "-0", so "SN1" becomes "SN1-0", and a null aircraft serial becomes the
            // text "null-0".
            if (item.cameraType == CameraType.PAYLOAD) {
                controlSource.sn = item.serialNumber
            } else {
                controlSource.sn = "$droneSN-0"
            }

            payloads.add(controlSource)
        }

        switchModel.payloads = payloads

        val kv = KeyManager.getInstance()
            .getValue(RemoteControllerKey.KeyDeviceSecret.create()) as DeviceSecretResult?
        val gateway = kv?.sn ?: ""

        val mqttMessage = MqttMessage()
        val mqttRequest = StateTopicRequest<Any?>().apply {
            this.gateway = gateway
            this.tid = UUID.randomUUID().toString()
            this.bid = UUID.randomUUID().toString()
            this.timestamp = System.currentTimeMillis()
            this.data = switchModel
        }

        mqttMessage.payload = JacksonUtil.writeValueAsString(mqttRequest)?.toByteArray()
        return mqttMessage
    }
}
