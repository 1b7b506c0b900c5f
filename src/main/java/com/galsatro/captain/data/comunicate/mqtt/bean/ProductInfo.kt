/*
 * Gathers aircraft position and attitude, home point, leak location, batteries, gimbals, flight
 * mode, relative height and a ch4 reading into one mutable snapshot whose fields are all set from
 * outside.
 */
package com.galsatro.captain.data.comunicate.mqtt.bean

class ProductInfo {
    public var aircraftGPS:HEQGPSInfo = HEQGPSInfo()
    var aircraftLat: Double = 0.0
    var aircraftLng: Double = 0.0
    var aircraftAltitude: Float = 0f
    var aircraftYaw:Double = 0.0
    var aircraftPitch:Double = 0.0
    var aircraftRoll:Double = 0.0

    var homeLat: Double = 0.0
    var homeLng: Double = 0.0
    var homeAltitude: Float = 0f

    var leakLat: Double = 0.0
    var leakLng: Double = 0.0

    /**
     * Stays null until assigned, so readers must handle a missing battery list as well as an empty
     * one.
     */
    var aircraftBattery:List<HEQBattery>? = null

    /**
     * Null by default; it must be created before gimbals can be added.
     */
    public var gimbalList:MutableList<HEQGimbalInfo>? = null

    var flightMode: Int = 0
    var relativeHeight: Float = 0f
    var ch4: Int = 0
}
