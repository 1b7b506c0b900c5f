package com.galsatro.captain.data.cloud.device

/**
 * Remote controller OSD: its battery charge in percent.
 */
class OsdRemoteControl {
    var capacityPercent: Int? = null
}
