/*
 * Supplies the host activity's default view model factory each time it is invoked, for use as a
 * lazy view model delegate's factory producer.
 */
package com.galsatro.captain.ui.fragment.mission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Activity ViewModelFactory 创建器...
 */
class AirlineActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
