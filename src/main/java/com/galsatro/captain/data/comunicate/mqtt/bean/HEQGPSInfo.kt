package com.galsatro.captain.data.comunicate.mqtt.bean

/**
 * Aircraft GNSS reception: satellite count and signal level (the SDK's GPSSignalLevel value).
 * Both stay 0 until the aircraft reports them.
 */
class HEQGPSInfo {
    var count: Int = 0
    var level: Int = 0
}
