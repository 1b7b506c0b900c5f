/*
 * Builds an update_topo MQTT message that describes the remote controller as the top-level device
 * and the aircraft as its one sub-device. Each call reads the KeyManager values at that moment:
 * the controller and aircraft device secrets, the product type and the multi-control channel.
 * updateRCTOPO fills an UpdateTopo and one UpdateTopoSubDevice. It wraps them in a
 * TopicStatusRequest with fresh ids and a timestamp, then stores the JSON from JacksonUtil as the
 * message payload. The class keeps no state between calls.
 */
package com.galsatro.captain.data.cloud.mqtt

import com.galsatro.captain.data.cloud.device.ControlSourceEnum
import com.galsatro.captain.data.cloud.device.DeviceDomainEnum
import com.galsatro.captain.data.cloud.device.DeviceSubTypeEnum
import com.galsatro.captain.data.cloud.device.DeviceTypeEnum
import com.galsatro.captain.data.cloud.device.UpdateTopo
import com.galsatro.captain.data.cloud.device.UpdateTopoSubDevice
import com.galsatro.captain.data.cloud.mqtt.status.TopicStatusRequest
import com.galsatro.captain.data.utils.JacksonUtil

import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.common.DeviceSecretResult
import dji.sdk.keyvalue.value.common.MultiControlChannel
import dji.sdk.keyvalue.value.product.ProductType
import dji.sdk.keyvalue.value.remotecontroller.RemoteControllerType
import dji.v5.et.create
import dji.v5.manager.KeyManager

import java.util.UUID

import org.eclipse.paho.client.mqttv3.MqttMessage

class UpdateTopoComponent {


    /**
     * RC Plus and RC Pro get their own types; any other model, or a null value when the key is
     * unset, falls back to RC.
     */
    private fun getRCType(): DeviceTypeEnum {
        return when(KeyManager.getInstance().getValue(RemoteControllerKey.KeyRemoteControllerType.create())){
            RemoteControllerType.DJI_RC_PLUS-> DeviceTypeEnum.RC_PLUS
            RemoteControllerType.DJI_RC_PRO-> DeviceTypeEnum.RC_PRO
            else -> DeviceTypeEnum.RC
        }
    }


       /**
        * Only builds the message and does not publish it. Missing secrets leave the matching
        * fields null instead of raising an error.
        */
       fun updateRCTOPO(): MqttMessage {
        val rcTopo = KeyManager.getInstance().getValue(RemoteControllerKey.KeyDeviceSecret.create());
        val productType = KeyManager.getInstance().getValue(ProductKey.KeyProductType.create());
        val multiControlChannel = KeyManager.getInstance()
            .getValue<MultiControlChannel>(RemoteControllerKey.KeyMultiControlChannel.create());
           val droneResult = KeyManager.getInstance()
               .getValue<DeviceSecretResult>(
                     FlightControllerKey.KeyDeviceSecret.create());
        val mqttMessage = MqttMessage();
        val topo = UpdateTopo()
        topo.domain = DeviceDomainEnum.REMOTER_CONTROL
        // RC
        topo.type = getRCType()
        topo.subType = DeviceSubTypeEnum.ZERO
        topo.deviceSecret = rcTopo?.deviceSecret
        topo.nonce = rcTopo?.nonce
        topo.thingVersion= "1"
        val drone = UpdateTopoSubDevice()
        drone.domain = DeviceDomainEnum.DRONE
        // Only CHANNEL_A selects A; every other value, and null, selects B.
        drone.index = if(multiControlChannel==MultiControlChannel.CHANNEL_A){
            ControlSourceEnum.A
        }else{
            ControlSourceEnum.B;
        };
        // Only M350_RTK yields M350; any other product type, or null, is reported as M300.
        drone.type = if(productType ==ProductType.M350_RTK){
            DeviceTypeEnum.M350;
        }else{
            DeviceTypeEnum.M300
        }
        drone.subType = DeviceSubTypeEnum.ZERO
        drone.deviceSecret = droneResult?.deviceSecret
        drone.sn = droneResult?.sn;
        drone.nonce = droneResult?.nonce
        drone.thingVersion = "1"
           // The aircraft is the only sub-device listed.
           topo.subDevices = mutableListOf(drone)
           val topicRequest = TopicStatusRequest<UpdateTopo>();
           topicRequest.data = topo;
           // tid and bid are separate random UUIDs, so every call produces new ids.
           topicRequest.tid = UUID.randomUUID().toString();
           topicRequest.bid = UUID.randomUUID().toString();
           topicRequest.timestamp = System.currentTimeMillis()
           topicRequest.method = CloudMethodEnum.UPDATE_TOPO.methodName;
           // Serializes the whole request, including its method and timestamp, as JSON and encodes
           // it to UTF-8 bytes.
           mqttMessage.payload = JacksonUtil.writeValueAsString(topicRequest)?.toByteArray();
           return mqttMessage;
    }
}
