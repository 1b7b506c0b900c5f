/*
 * Holds one shared HEQWaypointError per known waypoint failure and translates a DJI SDK error into
 * one of them. getError first matches the error's text code, then its numeric inner code.
 * Otherwise it writes the DJI code and description into unknownError and returns it. Every error
 * here is a single shared instance, so values written into unknownError are seen by every holder
 * of it.
 */
package com.galsatro.captain.data.errors

import com.galsatro.captain.R
import dji.v5.common.error.IDJIError

object WaypointErrors {
    val heightLimit = HEQWaypointError(
        WaypointErrorType.HEIGHT_LIMIT,
        R.string.app_mission_interrupted_height_limit
    )
    val radiusLimit = HEQWaypointError(
        WaypointErrorType.RADIUS_LIMIT,
        R.string.app_mission_interrupted_radius_limit
    )
    val gPSSingleWeek = HEQWaypointError(
        WaypointErrorType.AIRCRAFT_GPS_SIGNAL_WEEK,
        R.string.app_mission_interrupted_weak_rtk
    )
    val rTKSingleWeek = HEQWaypointError(
        WaypointErrorType.AIRCRAFT_RTK_NOT_READY,
        R.string.app_mission_interrupted_weak_rtk
    )
    val avoidanceTrigger = HEQWaypointError(
        WaypointErrorType.AVOIDANCE_TRIGGER,
        R.string.app_mission_interrupted_avoidance
    )
    val dampingDistanceInvalid = HEQWaypointError(
        WaypointErrorType.WAYPOINT_DAMPING_DISTANCE_INVALID,
        R.string.app_mission_error_damping_distance
    )
    val waypointDistanceTooFar = HEQWaypointError(
        WaypointErrorType.MISSION_WAYPOINT_DISTANCE_TOO_FAR,
        R.string.app_mission_error_damping_distance
    )
    val rCModeNotN = HEQWaypointError(
        WaypointErrorType.RC_MODE_NOT_N,
        R.string.app_cannot_start_at_current_rc_mode_tips
    )
    val userInterrupt = HEQWaypointError(
        WaypointErrorType.USER_INTERRUPT,
        R.string.app_mission_interrupted_by_user
    )
    val cannotRequestDroneControl = HEQWaypointError(
        WaypointErrorType.CANNOT_REQUEST_DRONE_CONTROL,
        R.string.app_cannot_request_drone_control_tips
    )
    /**
     * unknownError is the only entry getError writes into; its code and description are
     * overwritten on each unmatched DJI error.
     */
    val unknownError = HEQWaypointError(WaypointErrorType.UNKNOWN, R.string.app_mission_unknown_error)

    val cannotBreakMissionInCurrentState = HEQWaypointError(
        WaypointErrorType.CANNOT_BREAK_MISSION_IN_CURRENT_STATE,
        R.string.app_cannot_break_in_cur_state_tips
    )
    val waypointNumOutOfRange = HEQWaypointError(
        WaypointErrorType.WAYPOINT_NUM_OUT_OF_RANGE,
        R.string.app_wp_num_out_of_range
    )

    fun getError(djiError: IDJIError):HEQWaypointError {
        // -99999 matches no numeric case below, so if the inner code can't be read the lookup
        // falls through to unknownError.
        var intCode = -99999
        try {
            val djiErrorCode = djiError.errorCode()
            // Text codes win over inner codes: an error whose code is "USER_BREAK" returns
            // userInterrupt whatever its inner code.
            if (djiError.errorCode() != null) {
                when (djiErrorCode) {
                    "CANNOT_REQUEST_DRONE_CONTROL" -> return cannotRequestDroneControl
                    "TRAJ_WP_NUM_OUT_OF_RANGE" -> return waypointNumOutOfRange
                    "RADIUS_LIMIT" -> return radiusLimit
                    "USER_BREAK" -> return userInterrupt
                    "CANNOT_START_AT_CURRENT_RC_MODE" -> return rCModeNotN
                    "CANNOT_BREAK_WAYLINE_IN_CUR_STATE" -> return cannotBreakMissionInCurrentState
                }
            }
            // The inner code is read only when no text code matched; if converting it throws, the
            // catch below leaves intCode at -99999.
            if (djiError.innerCode() != null) {
                intCode = djiError.innerCode().toInt()
            }
        } catch (exception: Exception) {
            // Exceptions while reading the codes are printed and swallowed, so the caller still
            // gets an error back.
            exception.printStackTrace()
        }

        // Some errors have two inner codes: -15 and -2031 both give heightLimit, and -14 and -2030
        // both give radiusLimit.
        when (intCode) {
            -90002 -> return cannotRequestDroneControl
            -15, -2031 -> return heightLimit
            -14, -2030 -> return radiusLimit
            -13 -> return avoidanceTrigger
            -16 -> return rTKSingleWeek
            -17 -> return userInterrupt
            -90001 -> return rCModeNotN
            -2027 -> return dampingDistanceInvalid

        }
        try {
            // If errorCode() returns null, the template turns the description into the literal
            // text ":null".
            unknownError.djiErrorDescription = djiError.errorCode() ?:  ":${djiError.errorCode()}"
            unknownError.djiErrorCode = djiError.innerCode().toInt()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return unknownError
    }
}
