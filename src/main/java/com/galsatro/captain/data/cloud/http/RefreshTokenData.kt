/*
 * Holds a token pair and its expiry, each kept as a plain string.
 */
package com.galsatro.captain.data.cloud.http

class RefreshTokenData {
    var token: String = ""
    var refreshToken: String = ""
    var expire: String = ""
}
