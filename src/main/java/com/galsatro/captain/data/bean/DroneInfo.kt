/*
 * Holds the drone type, which is OTHER when not set.
 */
package com.galsatro.captain.data.bean

import com.galsatro.captain.data.enums.DroneType

class DroneInfo {

    //飞机类型
    var type: DroneType = DroneType.OTHER

}
