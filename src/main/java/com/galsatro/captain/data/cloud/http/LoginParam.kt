/*
 * Login request body; grantType defaults to "PASSWORD".
 */
package com.galsatro.captain.data.cloud.http

class LoginParam {
    var password: String = ""
    var username: String = ""
    var grantType = "PASSWORD"
}
