package com.galsatro.captain.data.cloud.device

/**
 * One aircraft battery in the aircraft OSD; a value the aircraft did not report stays null.
 */
class Battery {
    var type: Int? = null
    var subType: Int? = null
    var sn: String? = null
    var voltage: Int? = null
    var capacityPercent: Int? = null
    var index: BatteryIndexEnum? = null
}
