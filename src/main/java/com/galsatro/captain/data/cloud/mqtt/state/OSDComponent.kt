/*
 * Builds the MQTT messages that report live aircraft, remote controller and CH4 state to the
 * cloud. Each public method reads current values from the SDK KeyManager when it is called and
 * fills a state object. It wraps that object in a request with fresh random bid and tid values,
 * the current timestamp and the gateway from CloudSDKManager, then serializes it with JacksonUtil
 * into an MqttMessage payload. Nothing is cached between calls. The drone message also has one
 * JSON entry per gimbal payload merged into the serialized request.
 */
package com.galsatro.captain.data.cloud.mqtt.state

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.cloud.device.Battery
import com.galsatro.captain.data.cloud.device.BatteryIndexEnum
import com.galsatro.captain.data.cloud.device.DeviceSubTypeEnum
import com.galsatro.captain.data.cloud.device.DroneBattery
import com.galsatro.captain.data.cloud.device.DronePositionState
import com.galsatro.captain.data.cloud.device.OsdHEQDrone
import com.galsatro.captain.data.cloud.device.OsdRemoteControl
import com.galsatro.captain.data.cloud.device.PayloadIndex
import com.galsatro.captain.data.cloud.device.PositionFixedEnum
import com.galsatro.captain.data.cloud.device.RcDistanceLimitStatus
import com.galsatro.captain.data.cloud.device.RcDronePayload
import com.galsatro.captain.data.cloud.device.Storage
import com.galsatro.captain.data.cloud.mqtt.CloudSDKManager
import com.galsatro.captain.data.cloud.mqtt.StateTopicRequest
import com.galsatro.captain.data.utils.CoordinateUtil
import com.galsatro.captain.data.utils.JacksonUtil
import com.galsatro.captain.data.utils.MSDKCloudUtil

import dji.sdk.keyvalue.key.BatteryKey
import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.GimbalKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.key.RtkMobileStationKey
import dji.sdk.keyvalue.value.camera.CameraStorageInfos
import dji.sdk.keyvalue.value.common.Attitude
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.common.LocationCoordinate3D
import dji.sdk.keyvalue.value.common.Velocity3D
import dji.sdk.keyvalue.value.flightcontroller.FlightMode
import dji.sdk.keyvalue.value.flightcontroller.GPSSignalLevel
import dji.sdk.keyvalue.value.flightcontroller.RemoteControllerFlightMode
import dji.sdk.keyvalue.value.remotecontroller.BatteryInfo
import dji.sdk.keyvalue.value.rtkmobilestation.RTKTakeoffAltitudeInfo
import dji.v5.common.utils.GpsUtils
import dji.v5.et.create
import dji.v5.manager.KeyManager

import java.util.UUID

import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * Holds no fields, so the three public builders are independent and can be called in any order or
 * repeatedly.
 */
class OSDComponent {

    /**
     * Values missing from KeyManager stay null because every cast is nullable. Position 0 is
     * labelled LEFT and every other position RIGHT.
     */
    private fun getBattery(position: Int): Battery {
        val battery = Battery()
        battery.type = 0
        battery.subType = 0
        val keyManager = KeyManager.getInstance()
        battery.sn =
            keyManager.getValue(BatteryKey.KeySerialNumber.create(position)) as String?
        battery.voltage =
            keyManager.getValue(BatteryKey.KeyVoltage.create(position)) as Int?
        battery.capacityPercent =
            keyManager.getValue(BatteryKey.KeyChargeRemainingInPercent.create(position)) as Int?
        battery.index = if (position == 0) BatteryIndexEnum.LEFT else BatteryIndexEnum.RIGHT
        return battery
    }

    /**
     * Always reports exactly two batteries, indexes 0 and 1. The overall percentage comes from a
     * key created without an index, separate from the per-battery reads.
     */
    private fun getDroneBattery(): DroneBattery {
        val droneBattery = DroneBattery()
        droneBattery.batteries = mutableListOf(
            getBattery(0), getBattery(1)
        )
        val keyManager = KeyManager.getInstance()
        droneBattery.capacityPercent =
            keyManager.getValue(BatteryKey.KeyChargeRemainingInPercent.create()) as Int?
        return droneBattery
    }

    /**
     * Yields one entry per component in the ComponentManager list whose isGimbal is true, and an
     * empty list if there are none. Attitude is read with that component's own index type, and a
     * missing attitude leaves all three angles null.
     */
    private fun getPayloads(): List<RcDronePayload> {
        val payloads = mutableListOf<RcDronePayload>()
        val componentList = ComponentManager.getInstance().djiComponentInfoList
        val gimbalList = componentList.filter { it.isGimbal }.toMutableList()
        val keyManager = KeyManager.getInstance()
        for (item in gimbalList) {
            val payload = RcDronePayload()
            val payloadIndex = PayloadIndex()
            payloadIndex.type = MSDKCloudUtil.getDeviceType(item.cameraType)
            payloadIndex.subType = DeviceSubTypeEnum.ZERO
            payloadIndex.position =
                MSDKCloudUtil.getPayloadPositionEnum(item.componentIndexType)
            payload.payloadIndex = payloadIndex
            val angle = keyManager.getValue(
                GimbalKey.KeyGimbalAttitude.create(item.componentIndexType)
            ) as Attitude?
            payload.gimbalPitch = angle?.pitch?.toFloat()
            payload.gimbalRoll = angle?.roll?.toFloat()
            payload.gimbalYaw = angle?.yaw?.toFloat()
            payloads.add(payload)
        }
        return payloads
    }

    /**
     * The CH4 data is sent as stored in CloudSDKManager, with no conversion. The !! throws if
     * JacksonUtil returns null.
     */
    fun updateCH4Data(): MqttMessage {
        val request = TopicStateRequest<Any?>()
        val ch4Data = CloudSDKManager.getInstance().ch4Data
        request.data = ch4Data
        request.bid = UUID.randomUUID().toString()
        request.tid = UUID.randomUUID().toString()
        request.timestamp = System.currentTimeMillis()
        request.gateway = CloudSDKManager.getInstance().getGateway()
        val mqttMessage = MqttMessage()
        mqttMessage.payload = JacksonUtil.writeValueAsString(request)!!.toByteArray()
        return mqttMessage
    }

    /**
     * Collects flight controller, battery, RTK, camera storage and home-point values into one
     * OsdHEQDrone. It then appends the gimbal payload entries at the top level of the serialized
     * request.
     */
    fun updateDroneOSD(): MqttMessage {
        val osdHEQDrone = OsdHEQDrone()
        val keyManager = KeyManager.getInstance()
        val attitude =
            keyManager.getValue(FlightControllerKey.KeyAircraftAttitude.create()) as Attitude?
        osdHEQDrone.attitudeHead = (attitude?.yaw ?: 0.0).toFloat()
        osdHEQDrone.attitudePitch = attitude?.pitch ?: 0.0
        osdHEQDrone.attitudeRoll = attitude?.roll ?: 0.0
        osdHEQDrone.battery = getDroneBattery()
        // The distance limit is always sent with limit 0 and state 0.
        osdHEQDrone.distanceLimitStatus = RcDistanceLimitStatus().also {
            it.distanceLimit = 0
            it.state = 0
        }
        osdHEQDrone.firmwareVersion =
            keyManager.getValue(FlightControllerKey.KeyFirmwareVersion.create()) as String?
        val gear = keyManager.getValue(
            FlightControllerKey.KeyRemoteControllerFlightMode.create()
        ) as RemoteControllerFlightMode?
        osdHEQDrone.gear = MSDKCloudUtil.getGearMode(gear ?: RemoteControllerFlightMode.A)
        val location =
            keyManager.getValue(FlightControllerKey.KeyAircraftLocation3D.create()) as LocationCoordinate3D?

        val elevation =
            keyManager.getValue(FlightControllerKey.KeyAltitude.create()) as Double?

        val kAltitude = elevation ?: 0.0
        val info =
            keyManager.getValue(RtkMobileStationKey.KeyRTKTakeoffAltitudeInfo.create()) as RTKTakeoffAltitudeInfo?
        val rtkAltitude = info?.altitude ?: 0.0
        // Height is set only when a location exists and is otherwise left unset. The RTK takeoff
        // altitude plus the altitude key, for example 50.0 + 20.0 = 70.0, is passed with the
        // aircraft's latitude and longitude to GpsUtils.egm96Altitude.
        if (location != null) {
            osdHEQDrone.height = GpsUtils.egm96Altitude(
                rtkAltitude + kAltitude,
                location.latitude,
                location.longitude
            ).toFloat()
        }

        // Elevation is the altitude key alone, without the RTK takeoff altitude that height adds.
        osdHEQDrone.elevation = kAltitude.toFloat()
        val nearHeightLimit =
            keyManager.getValue(FlightControllerKey.KeyIsNearHeightLimit.create()) as Boolean?
        osdHEQDrone.heightLimit = if (nearHeightLimit == true) 1 else 0
        // Horizontal speed is the length of the x/y velocity vector, so x = 3 and y = 4 give 5.
        // This velocity also supplies vertical speed further down.
        val angle =
            keyManager.getValue(FlightControllerKey.KeyAircraftVelocity.create()) as Velocity3D?
        osdHEQDrone.horizontalSpeed = angle?.let { Math.hypot(it.x, it.y).toFloat() }
        osdHEQDrone.latitude = location?.latitude?.toFloat()
        osdHEQDrone.longitude = location?.longitude?.toFloat()
        val mode =
            keyManager.getValue(FlightControllerKey.KeyFlightMode.create()) as FlightMode?
        val modeCode = mode ?: FlightMode.MANUAL
        val isMotorsOn =
            keyManager.getValue(FlightControllerKey.KeyAreMotorsOn.create()) as Boolean?
        osdHEQDrone.modeCode = MSDKCloudUtil.getDroneModeCode(modeCode, isMotorsOn ?: false)
        osdHEQDrone.ch4Data = CloudSDKManager.getInstance().ch4Data
        val positionState = DronePositionState()
        positionState.gpsNumber =
            keyManager.getValue(FlightControllerKey.KeyGPSSatelliteCount.create()) as Int?
        positionState.isFixed = PositionFixedEnum.NOT_START
        val gpsSignalLevel =
            keyManager.getValue(FlightControllerKey.KeyGPSSignalLevel.create()) as GPSSignalLevel?
        positionState.quality = gpsSignalLevel?.value()
        positionState.rtkNumber =
            keyManager.getValue(RtkMobileStationKey.KeyRTKSatelliteCount.create()) as Int?
        osdHEQDrone.positionState = positionState
        val storage = Storage()
        val cameraStorage =
            keyManager.getValue(CameraKey.KeyCameraStorageInfos.create()) as CameraStorageInfos?
        val info2 = cameraStorage?.currentCameraStorageInfo
        // Used space is total minus remaining. A capacity of 64000 with 16000 left gives used
        // 48000, and missing storage info gives 0 and 0.
        storage.total = (info2?.storageCapacity ?: 0).toLong()
        storage.used = storage.total - (info2?.storageLeftCapacity ?: 0).toLong()
        osdHEQDrone.storage = storage
        osdHEQDrone.totalFlightDistance =
            keyManager.getValue(FlightControllerKey.KeyAircraftTotalFlightDistance.create()) as Double?
        val times =
            keyManager.getValue(FlightControllerKey.KeyAircraftTotalFlightTimes.create()) as Int?
        osdHEQDrone.totalFlightTime = times?.toFloat()
        // The track id is always sent as an empty string.
        osdHEQDrone.trackId = ""
        osdHEQDrone.verticalSpeed = angle?.z?.toFloat()
        // Vertical speed is the negated z velocity, so z = -2.0 is reported as 2.0. A null
        // velocity stays null.
        osdHEQDrone.verticalSpeed = osdHEQDrone.verticalSpeed?.let { -it }
        val windSpeed =
            keyManager.getValue(FlightControllerKey.KeyWindSpeed.create()) as Int?
        osdHEQDrone.windSpeed = windSpeed?.toFloat()
        val coordinate2D =
            keyManager.getValue(FlightControllerKey.KeyHomeLocation.create()) as LocationCoordinate2D?
        if (coordinate2D != null && location != null) {
            osdHEQDrone.homeDistance = CoordinateUtil.calculateLineDistance(
                coordinate2D, LocationCoordinate2D(location.latitude, location.longitude)
            ).toFloat()
        }
        val request = TopicStateRequest<OsdHEQDrone>()
        request.data = osdHEQDrone
        request.bid = UUID.randomUUID().toString()
        request.tid = UUID.randomUUID().toString()
        request.timestamp = System.currentTimeMillis()
        request.gateway = CloudSDKManager.getInstance().getGateway()

        val mqttMessage = MqttMessage()
        // The request is serialized and re-parsed into a fastjson JSONObject so payload entries
        // can be added as extra keys.
        var jsonObject: JSONObject? = JSON.parseObject(JacksonUtil.writeValueAsString(request))
        // getPayloads runs once for the emptiness check and again for the loop, so components and
        // gimbal attitudes are read twice. Each entry's key is payloadIndex.toString(), so entries
        // whose index strings are equal overwrite each other.
        if (getPayloads().isNotEmpty()) {
            for (rcDronePayload in getPayloads()) {
                jsonObject!![rcDronePayload.payloadIndex.toString()] =
                    JSONObject.parseObject(JacksonUtil.writeValueAsString(rcDronePayload))
            }
        }
        // The merged object is serialized again, and the payload is null if JacksonUtil returns
        // null.
        mqttMessage.payload = JacksonUtil.writeValueAsString(jsonObject)?.toByteArray()
        return mqttMessage
    }

    /**
     * RC OSD
     */
    fun updateRCOSD(): MqttMessage {
        // Reports only the remote controller battery percentage, with 0 when no battery info is
        // available. It is wrapped in StateTopicRequest, while the other builders use
        // TopicStateRequest.
        val osdRemoteControl = OsdRemoteControl()
        val info =
            KeyManager.getInstance()
                .getValue(RemoteControllerKey.KeyBatteryInfo.create()) as BatteryInfo?
        osdRemoteControl.capacityPercent = info?.batteryPercent ?: 0
        val gatewaySn = CloudSDKManager.getInstance().getGateway()
        val request = StateTopicRequest<OsdRemoteControl>()
        val mqttMessage = MqttMessage()
        request.data = osdRemoteControl
        request.tid = UUID.randomUUID().toString()
        request.bid = UUID.randomUUID().toString()
        request.timestamp = System.currentTimeMillis()
        // A null gateway is sent as an empty string here. The other builders pass it through
        // unchanged.
        request.gateway = gatewaySn ?: ""
        mqttMessage.payload = JacksonUtil.writeValueAsString(request)?.toByteArray()
        return mqttMessage
    }

}
