/*
 * Generic reply envelope carrying a status code, a success flag, messages and a nullable typed
 * payload.
 */
package com.galsatro.captain.data.cloud.http

class BaseCloudResponse<T> {
    var code: Int = 0
    var data: T? = null
    var isSuccess = false
    var msg: String = ""
    var errorMsg: String = ""
    var extra: String = ""
    var path: String = ""
    var timestamp: String = ""
}
