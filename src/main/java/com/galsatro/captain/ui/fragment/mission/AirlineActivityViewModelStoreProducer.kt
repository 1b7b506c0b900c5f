/*
 * Returns the host activity's view model store on each invoke, so view models fetched through it
 * are scoped to the activity and shared by its fragments.
 */
package com.galsatro.captain.ui.fragment.mission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Activity ViewModelStore 创建器...
 */
class AirlineActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws when the fragment has no activity.
        return fragment.requireActivity().viewModelStore
    }
}
