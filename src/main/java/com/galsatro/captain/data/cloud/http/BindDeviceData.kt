/*
 * Request body naming the user and project a device is bound to.
 */
package com.galsatro.captain.data.cloud.http

class BindDeviceData (
    val user_id: String,
    val project_id: String
)
