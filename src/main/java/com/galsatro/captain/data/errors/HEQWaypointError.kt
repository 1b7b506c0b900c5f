package com.galsatro.captain.data.errors

/**
 * Pairs a waypoint error kind with its message resource and optional DJI code details.
 */
class HEQWaypointError(
    var errorType: WaypointErrorType,
    var errorResId: Int,
    var djiErrorCode: Int = -99999,
    var djiErrorDescription: String = "",
)
