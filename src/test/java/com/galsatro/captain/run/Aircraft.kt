package com.galsatro.captain.run

import com.galsatro.captain.data.ComponentManager
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.PayloadKey
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.payload.PayloadCenter
import dji.v5.manager.aircraft.payload.PayloadIndexType
import dji.v5.manager.aircraft.payload.PayloadManager

/** Plays a connected aircraft with the CH4 payload on its main port, through the SDK stand-in's device side. */
object Aircraft {
    private val connection = FlightControllerKey.KeyConnection.create()
    private val payload = PayloadKey.KeyConnection.create(ComponentIndexType.LEFT_OR_MAIN)

    /** The aircraft connects; the home screen then registers its components. */
    fun connect() {
        KeyManager.getInstance().report(connection, true)
        ComponentManager.getInstance().register()
    }

    /** The aircraft connects, then the payload; returns the payload's side. */
    fun connectWithCH4(): PayloadManager {
        connect()
        KeyManager.getInstance().report(PayloadKey.KeyPayloadProductName.create(ComponentIndexType.LEFT_OR_MAIN), "CH4")
        KeyManager.getInstance().report(payload, true)
        return PayloadCenter.getInstance().payloadManager[PayloadIndexType.LEFT_OR_MAIN] as PayloadManager
    }

    /** A message as the CH4 payload sends it: AA 01 length id, header sum, data, data sum. */
    fun frame(id: Int, data: ByteArray): ByteArray {
        val header = byteArrayOf(0xAA.toByte(), 0x01, data.size.toByte(), id.toByte())
        return header + header.sum().toByte() + data + data.sum().toByte()
    }

    fun leave() {
        KeyManager.getInstance().report(payload, false)
        KeyManager.getInstance().report(connection, false)
    }
}
