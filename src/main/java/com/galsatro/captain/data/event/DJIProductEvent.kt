/*
 * Mutable event holding a string type and a boolean status, which start out empty and false.
 */
package com.galsatro.captain.data.event

class DJIProductEvent() {
    var type: String = ""
    var status: Boolean = false

    /**
     * Each constant's string equals its own name.
     */
    companion object {
        const val RCConnect = "RCConnect"
        const val ProductChange = "ProductChange"
        const val ProductConnect = "ProductConnect"
        const val ProductBind = "ProductBind"
        const val FCConnect = "FCConnect"
        const val PayloadConnect = "PayloadConnect"
    }
}
