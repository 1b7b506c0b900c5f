/*
 * Adds Token and Tenantid headers to outgoing requests, but only while an access token is present.
 */
package com.galsatro.captain.data.cloud.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 自定义的 Header：身份验证 Token 和租户 ID。
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = AccountManager.instance.getAccessToken()
        // Without a token, the request goes out unchanged and carries no Tenantid either.
        if (accessToken != null) {
            val request = chain.request()
                .newBuilder()
                .addHeader("Token", accessToken)
            // A null tenant ID still sends the header, with an empty value.
            request.addHeader("Tenantid", AccountManager.instance.getTenantId() ?: "")

            return chain.proceed(request.build())
        }
        return chain.proceed(chain.request())
    }
}
