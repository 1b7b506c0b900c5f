/*
 * Mutable event holding a connected flag, which defaults to false, and a message.
 */
package com.galsatro.captain.data.event

class SocketEvent(
    var isConnected: Boolean = false,
    var msg: String = ""
)
