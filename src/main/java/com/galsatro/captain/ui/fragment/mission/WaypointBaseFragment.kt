/*
 * Base for waypoint fragments that adds a mission view model scoped to the fragment and removes
 * that model's mission events whenever the fragment's view is destroyed.
 */
package com.galsatro.captain.ui.fragment.mission

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels

import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.viewmodel.waypoint.MissionViewModel
import com.rui.mvvmlazy.base.BaseViewModel

abstract class WaypointBaseFragment<VM: BaseViewModel, V: ViewDataBinding>:
    HEQBaseFragment<VM, V>(), IBaseWaypoint {


    /**
     * 航线 ViewModel
     */
    internal val missionViewModel: MissionViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment-scoped view model outlives the view, so its mission event registration is
        // dropped on each view teardown.
        missionViewModel.removeMissionEvent()
    }

}
