package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Device class in the topology: aircraft or remote controller; sent as its number.
 */
enum class DeviceDomainEnum(@get:JsonValue val domain: Int) {
    DRONE(0),
    REMOTER_CONTROL(2)
}
