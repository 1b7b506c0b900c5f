/*
 * Provides a ViewModel with no state or behaviour of its own.
 */
package com.galsatro.captain.ui.viewmodel

import com.rui.mvvmlazy.base.BaseViewModel

class EmptyViewModel: BaseViewModel() {
}
