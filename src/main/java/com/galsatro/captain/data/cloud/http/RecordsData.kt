/*
 * Mutable record holder in which every field starts at a non-null default: empty strings, false,
 * or 0. If a converter calls the no-argument constructor, any key it leaves out keeps these
 * defaults.
 */
package com.galsatro.captain.data.cloud.http

class RecordsData {
    var state: Boolean = false
    var weatherStationState: Boolean = false
    var id: String = ""
    var createdBy: String = ""
    var createdTime: String = ""
    var defaultGroupId: String = ""
    var introduction: String = ""
    var name: String = ""
    /**
     * This flag defaults to true, unlike the other flags, so a record without request data reads
     * as expired.
     */
    var requestIsExpired: Boolean = true
    var requestCode: String = ""
    var requestDeadlineAt: String = ""
    var updatedBy: String = ""
    var updatedTime: String = ""
    var createdByName: String = ""
    var createdByNickname: String = ""
    var precipitation: String = ""
    var projectRole: String = ""
    var sortValue: Int = 0
    var requestStatus: Boolean = false
}
