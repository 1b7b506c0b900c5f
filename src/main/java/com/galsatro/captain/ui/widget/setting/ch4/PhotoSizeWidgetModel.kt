package com.galsatro.captain.ui.widget.setting.ch4

import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore

/**
 * Model handed to the CH4 spinner widgets. They talk to the payload through CH4Payload themselves,
 * so the model holds no aircraft state and setup and cleanup have nothing to start or stop.
 */
class PhotoSizeWidgetModel(
    private val djiSdkModel: DJISDKModel,
    private val keyedStore: ObservableInMemoryKeyedStore
) {
    fun setup() {
    }

    fun cleanup() {
    }
}
