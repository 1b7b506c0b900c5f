/*
 * Project list query: by default page 1 of 20, sorted by createdTime descending, with tenantId
 * nested under model.
 */
package com.galsatro.captain.data.cloud.http

class ProjectPageParam (
    var current: Int = 1,
    var size: Int = 20,
) {
    var order: String = "descending"
    var sort: String = "createdTime"
    var model = Model()

    class Model {
        var tenantId = ""
    }
}
