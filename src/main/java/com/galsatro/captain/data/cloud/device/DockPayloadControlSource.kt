package com.galsatro.captain.data.cloud.device

/**
 * Controller and serial number of one payload in the aircraft state message.
 */
class DockPayloadControlSource {
    var payloadIndex: PayloadIndex? = null
    var controlSource: ControlSourceEnum? = null
    var sn: String? = null
}
