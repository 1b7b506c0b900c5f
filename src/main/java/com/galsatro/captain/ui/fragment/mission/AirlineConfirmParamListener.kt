/*
 * Confirm handler of the parameter check dialog that uploads the mission found at the fragment
 * view model's file path.
 */
package com.galsatro.captain.ui.fragment.mission

import com.galsatro.captain.ui.dialog.AirlineCheckParamDialog

class AirlineConfirmParamListener(private val fragment: AirlineFragment) : AirlineCheckParamDialog.Event {

    override fun onConfirm() {
        // Nothing is uploaded when the path is null.
        fragment.viewModel.missionFilePath?.let { fragment.missionViewModel.uploadMission(it) }
    }

    override fun onCancel() = Unit

}
