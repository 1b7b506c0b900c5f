/*
 * One page of projects: paging counters plus that page's records, empty by default.
 */
package com.galsatro.captain.data.cloud.http

class ProjectData {
    var current = 0
    var pages = 0
    var size = 0
    var total = 0
    var records: List<RecordsData> = emptyList()
}
