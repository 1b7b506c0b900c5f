/*
 * Clears the mission editing flag in the flight view model; emit is a suspend call, so this runs
 * inside a coroutine.
 */
package com.galsatro.captain.ui.fragment.mission

/**
 * 重置挂接航线正在编辑状态
 */
suspend fun AirlineFragment.resetMissionIsEditing() {
    flightViewModel.missionIsEditing.emit(false)
}
