/*
 * Take-photo action bean; its init sets type TAKE_PHOTO and it adds no fields.
 */
package com.galsatro.captain.data.bean.ui

import com.galsatro.captain.data.enums.ui.WaypointActionUIType

//拍照动作
class TakePhotoActionUI : BaseWaypointActionUI() {
    init {
        type = WaypointActionUIType.TAKE_PHOTO
    }
}
