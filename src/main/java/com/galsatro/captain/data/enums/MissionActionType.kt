package com.galsatro.captain.data.enums

/**
 * UNKNOWN is last, so inserting constants before it shifts its ordinal.
 */
enum class MissionActionType {
    Capture,
    StartVideoRecord,
    StopVideoRecord,
    GimbalPitch,
    GimbalYaw,
    // 焦距
    CameraFocus,
    IntervalTimeCapture,
    IntervalDistanceCapture,
    StopIntervalCapture,
    //悬停时间
    Hover,
    DroneYaw,
    // 未知 action
    UNKNOWN;

    /**
     * Names the route-template writer (AirlineMode.getKMLAction) uses for the same actions.
     */
    companion object {
        val PHOTO = Capture
        val RecordStart = StartVideoRecord
        val RecordStop = StopVideoRecord
        val Tilt = GimbalPitch
        val Pan = GimbalYaw
        val HOVER = Hover
        val DronePan = DroneYaw
    }
}
