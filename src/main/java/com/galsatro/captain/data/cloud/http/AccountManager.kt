/*
 * Keeps the signed-in cloud account's tokens, tenant id, user id, MQTT connection details and
 * organization and project names in MMKV key-value storage, behind one lazily created shared
 * instance. No value is cached in fields: every getter reads through MMKVClient on each call, so
 * stored values outlive the process. deleteUserInfo blanks the stored values, and userInfoInvalid
 * reads the two tokens to decide whether the account counts as signed out.
 */
package com.galsatro.captain.data.cloud.http

import com.galsatro.captain.data.mmkv.MMKVClient

class AccountManager {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get one instance.
         */
        val instance: AccountManager by lazy { AccountManager() }
    }

    private val KEY_REFRESH_TOKEN: String = "KEY_REFRESH_TOKEN"
    private val KEY_REFRESH_TOKEN_EXPIRE: String = "KEY_REFRESH_TOKEN_EXPIRE"

    private var KEY_ACCESS_TOKEN: String = "KEY_ACCESS_TOKEN"
    private val KEY_ACCESS_TOKEN_EXPIRE: String = "KEY_ACCESS_TOKEN_EXPIRE"

    private val KEY_TENANT_ID: String = "KEY_TENANT_ID"
    private val KEY_USER_ID: String = "KEY_USER_ID"
    private val KEY_MQTT_URL: String = "KEY_CLOUD_MQTT_URL"
    private val KEY_MQTT_USER: String = "KEY_CLOUD_MQTT_USER"
    private val KEY_MQTT_PASSWORD: String = "KEY_CLOUD_MQTT_PASSWORD"
    private val KEY_ORGANIZE_NAME: String = "KEY_ORGANIZE_NAME"
    private val KEY_PROJECT_NAME: String = "KEY_PROJECT_NAME"

    fun setRefreshToken(token: String?) {
        // A null token is ignored, leaving the previously stored refresh token in place.
        token?.let { MMKVClient.encode(KEY_REFRESH_TOKEN, token) }
    }

    fun getRefreshToken(): String? {
        return MMKVClient.decodeString(KEY_REFRESH_TOKEN)
    }

    fun setAccessToken(token: String?) {
        token?.let { MMKVClient.encode(KEY_ACCESS_TOKEN, token) }
    }

    fun getAccessToken() : String? {
        return MMKVClient.decodeString(KEY_ACCESS_TOKEN, "")
    }

    fun setTenantId(tenantId: String) {
        MMKVClient.encode(KEY_TENANT_ID, tenantId)
    }

    fun getTenantId(): String? {
        return MMKVClient.decodeString(KEY_TENANT_ID, "")
    }

    /**
     * A null from storage is mapped to "", so readers never get null.
     */
    var userId: String
        get() = MMKVClient.decodeString(KEY_USER_ID, "") ?: ""
        set(userId) {
            MMKVClient.encode(KEY_USER_ID, userId)
        }

    /**
     * Writes empty strings rather than removing keys, which userInfoInvalid still treats as
     * missing through isNullOrEmpty; the user id and expiry keys are not touched.
     */
    fun deleteUserInfo() {
        MMKVClient.encode(KEY_TENANT_ID, "")
        MMKVClient.encode(KEY_ACCESS_TOKEN, "")
        MMKVClient.encode(KEY_REFRESH_TOKEN, "")
        MMKVClient.encode(KEY_MQTT_URL, "")
        MMKVClient.encode(KEY_MQTT_USER, "")
        MMKVClient.encode(KEY_MQTT_PASSWORD, "")
        MMKVClient.encode(KEY_ORGANIZE_NAME, "")
        MMKVClient.encode(KEY_PROJECT_NAME, "")
    }

    /**
     * Signed out only when both tokens are null or empty; for example, an empty access token with
     * refresh token "r1" returns false, so a token refresh can still be tried.
     */
    fun userInfoInvalid(): Boolean {
        var accessToken = getAccessToken()
        if (accessToken.isNullOrEmpty()) {
            var refreshToken = getRefreshToken()
            if (refreshToken.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    fun setMQTTUrl(url: String) {
        MMKVClient.encode(KEY_MQTT_URL, url)
    }

    fun getMQTTUrl(): String? {
        return MMKVClient.decodeString(KEY_MQTT_URL)
    }

    fun setMQTTUserName(url: String) {
        MMKVClient.encode(KEY_MQTT_USER, url)
    }

    fun getMQTTUserName(): String? {
        return MMKVClient.decodeString(KEY_MQTT_USER)
    }

    fun setMQTTPassword(url: String) {
        MMKVClient.encode(KEY_MQTT_PASSWORD, url)
    }

    fun getMQTTPassword(): String? {
        return MMKVClient.decodeString(KEY_MQTT_PASSWORD)
    }

    fun setOrganizeName(name: String) {
        MMKVClient.encode(KEY_ORGANIZE_NAME, name)
    }

    fun getOrganizeName(): String? {
        return MMKVClient.decodeString(KEY_ORGANIZE_NAME)
    }

    fun setProjectName(name: String) {
        MMKVClient.encode(KEY_PROJECT_NAME, name)
    }

    fun getProjectName(): String? {
        return MMKVClient.decodeString(KEY_PROJECT_NAME)
    }
}
