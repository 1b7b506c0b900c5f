package com.galsatro.captain.data.cloud.device

/**
 * A device connected to the gateway in update_topo; index is the controller channel it sits on.
 */
class UpdateTopoSubDevice {
    var sn: String? = null
    var domain: DeviceDomainEnum? = null
    var type: DeviceTypeEnum? = null
    var subType: DeviceSubTypeEnum? = null
    var index: ControlSourceEnum? = null
    var deviceSecret: String? = null
    var nonce: String? = null
    var thingVersion: String? = null
}
