/*
 * Progress record for a zip step, holding a name, a Long counter and an integer status.
 */
package com.galsatro.captain.data.bean

class CSVZipInfo {

    var currentName = ""

    var current = 0L

    var status = 0

}
