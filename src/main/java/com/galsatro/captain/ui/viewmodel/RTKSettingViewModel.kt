/*
 * Empty view model for RTK settings; adds nothing to BaseViewModel.
 */
package com.galsatro.captain.ui.viewmodel

import com.rui.mvvmlazy.base.BaseViewModel

class RTKSettingViewModel : BaseViewModel()
