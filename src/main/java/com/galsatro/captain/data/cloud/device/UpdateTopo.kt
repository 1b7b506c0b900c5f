package com.galsatro.captain.data.cloud.device

/**
 * update_topo payload: the gateway (remote controller) with its credentials, and the devices
 * connected to it.
 */
class UpdateTopo {
    var domain: DeviceDomainEnum? = null
    var type: DeviceTypeEnum? = null
    var subType: DeviceSubTypeEnum? = null
    var deviceSecret: String? = null
    var nonce: String? = null
    var thingVersion: String? = null
    var subDevices: List<UpdateTopoSubDevice>? = null
}
