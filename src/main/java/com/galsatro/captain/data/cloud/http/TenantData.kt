/*
 * Mutable tenant record in which each field starts at a non-null default. Timestamps and expiry
 * stay as unparsed strings.
 */
package com.galsatro.captain.data.cloud.http

class TenantData {
    var abbreviation: String = ""
    var code: String = ""
    var connectType: String = ""
    var createdBy: String = ""
    var createdName: String = ""
    var createdTime: String = ""
    var describe: String = ""
    /**
     * The Int fields default to 0, so a value of 0 looks the same as a missing one.
     */
    var employeeId: Int = 0
    var employeeState: Int = 0
    var expirationTime: String = ""
    var id: String = ""
    /**
     * isCreated, isDefault and readonly default to false, the same as an explicit false.
     */
    var isCreated: Boolean = false
    var isDefault: Boolean = false
    var name: String = ""
    var readonly: Boolean = false
    var realName: String = ""
    var registerType: String = ""
    var reviewComments: String = ""
    var roleCode: String = ""
    var roleName: String = ""
    var state: Boolean = false
    var status: String = ""
    var updatedBy: String = ""
    var updatedTime: String = ""
}
