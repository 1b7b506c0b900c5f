/*
 * Mutable holder for one battery's voltage, current and remaining percentage, all starting at
 * zero.
 */
package com.galsatro.captain.data.comunicate.mqtt.bean

class HEQBattery {
    public var voltage: Int = 0
    public var current: Int = 0
    public var remainingInPercent = 0
}
