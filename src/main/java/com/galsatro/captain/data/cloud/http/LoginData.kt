/*
 * Payload returned by login and tenant switching: tokens with expiry, MQTT credentials, and user
 * and tenant identifiers, each starting at zero or an empty string.
 */
package com.galsatro.captain.data.cloud.http

class LoginData {
    var expire: Int = 0
    var user_type: Int = 0
    var access_token: String = ""
    var expiration: String = ""
    var mqtt_addr: String = ""
    var mqtt_username: String = ""
    var mqtt_password: String = ""
    var refreshToken: String = ""
    var roleCode: String = ""
    var tenantId: String = ""
    var token: String = ""
    var user_id: String = ""
    var username: String = ""
    var uuid: String = ""
    var workspace_id: String = ""
}
