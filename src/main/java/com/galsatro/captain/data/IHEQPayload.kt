/*
 * Defines a payload link: send bytes, receive bytes, choose a component index and react to a
 * disconnect.
 */
package com.galsatro.captain.data

import dji.sdk.keyvalue.value.common.ComponentIndexType

interface IHEQPayload {

    fun sendData(data: ByteArray)

    fun onDataReceive(data: ByteArray)

    fun setComponentIndexType(componentIndexType: ComponentIndexType)

    fun onDisconnect()

}
