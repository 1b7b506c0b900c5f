package com.galsatro.captain.data.cloud.mqtt

/**
 * Reply payload of a service or status message: result 0 means success, anything else failure;
 * output carries what the reply returns (the error text for error()).
 */
class MqttReply<T> {
    var result: Int = CODE_SUCCESS
    var output: T? = null

    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_ERROR = -1

        fun success(): MqttReply<Any?> = MqttReply()

        fun error(message: String?): MqttReply<String?> = MqttReply<String?>().apply {
            result = CODE_ERROR
            output = message
        }
    }
}
