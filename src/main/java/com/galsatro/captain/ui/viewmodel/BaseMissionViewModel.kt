/*
 * Holds state shared by mission view models: the start waypoint index, the mission file path, a
 * LiveData flag for KMZ parse errors and the airline mode.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import com.galsatro.captain.App
import com.rui.mvvmlazy.base.BaseViewModel

open class BaseMissionViewModel : BaseViewModel(){


    protected var startWaypointIndex = 0

    var missionFilePath: String? = null

    var kmzParseError = MutableLiveData<Boolean>()

    /**
     * Uses the runtime subclass name, so each subclass logs under its own tag.
     */
    protected val TAG = this::class.simpleName

    var airlineMode = MutableLiveData<Int>(2)

    /**
     * Resolves strings through the application context, so no Activity is needed.
     */
    protected fun getString(@StringRes resId: Int): String = App.application.getString(resId)


}
