/*
 * Shows a fixed list of thermal color palettes for one camera and writes the chosen palette to
 * that camera's thermal lens through the key-value manager. When the dialog is created, it reads
 * the current palette, looks up its position in the list and marks that row selected in the
 * adapter. A tap sends the matching palette with setValue, and the highlight moves only after that
 * call reports success, so it follows the device's confirmed state. The window is then made
 * transparent, centered, 150dp wide and undimmed.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsatro.captain.R
import com.galsatro.captain.ui.adapter.ThermalPaletteAdapter
import com.rui.mvvmlazy.utils.common.ScreenUtil

import dji.sdk.keyvalue.key.CameraKey.KeyCameraVideoStreamSource
import dji.sdk.keyvalue.key.CameraKey.KeyThermalPalette
import dji.sdk.keyvalue.value.camera.CameraThermalPalette
import dji.sdk.keyvalue.value.camera.CameraVideoStreamSourceType
import dji.sdk.keyvalue.value.common.CameraLensType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.et.createCamera
import dji.v5.manager.KeyManager

class ThermalPaletteDialog(context: Context, private val componentIndexType: ComponentIndexType) :
    BaseDialog(context) {

    var thermalPaletteAdapter = ThermalPaletteAdapter()
    private lateinit var recyclerView: RecyclerView
    override fun bindLayout(): Int {
        return R.layout.dialog_thermal_palette
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = findViewById(R.id.recyclerView)
        val cameraVideoStreamSourceType = KeyManager.getInstance()
            .getValue(KeyCameraVideoStreamSource.create(componentIndexType)) as CameraVideoStreamSourceType?
        Log.e("TAG", "onCreate:KeyCameraVideoStreamSource $cameraVideoStreamSourceType ")

        // The order of this list sets the adapter positions, and the same list turns a stored
        // palette into an index and a tapped index back into a palette.
        val thermalPaletteList = mutableListOf(
            CameraThermalPalette.WHITE_HOT,
            CameraThermalPalette.BLACK_HOT,
            CameraThermalPalette.RED_HOT,
            CameraThermalPalette.IRONBOW1,
            CameraThermalPalette.COLOR2,
            CameraThermalPalette.ICE_FIRE,
            CameraThermalPalette.GREEN_HOT,
            CameraThermalPalette.COLOR1,
            CameraThermalPalette.RAINBOW,
            CameraThermalPalette.RAIN
        )

        recyclerView.layoutManager = LinearLayoutManager(context)
        thermalPaletteAdapter.setData(thermalPaletteList)

        // indexOf maps the camera's current palette to a row; for example, RED_HOT gives 2, while
        // a null value or a palette not in the list gives -1, which is still passed to setSelect.
        val color = thermalPaletteList.indexOf(
            KeyManager.getInstance().getValue(
                KeyThermalPalette.createCamera(
                    componentIndexType,
                    CameraLensType.CAMERA_LENS_THERMAL
                )
            ) as CameraThermalPalette?
        )
        thermalPaletteAdapter.setSelect(color)

        // The position the adapter reports indexes thermalPaletteList, which is the same list
        // given to setData, so both stay aligned.
        thermalPaletteAdapter.event = object : ThermalPaletteAdapter.ClickEvent {
            override fun onSelect(position: Int) {
                val key =
                    KeyThermalPalette.createCamera(componentIndexType, CameraLensType.CAMERA_LENS_THERMAL)
                KeyManager.getInstance().setValue(
                    key, thermalPaletteList[position], object : CommonCallbacks.CompletionCallback {
                        override fun onSuccess() {
                            // The selection is moved here and not at the tap, so if the set call
                            // fails the previous palette stays highlighted.
                            thermalPaletteAdapter.setSelect(position)
                        }

                        override fun onFailure(error: IDJIError) {

                        }

                    })
            }

        }

        recyclerView.adapter = thermalPaletteAdapter
        val dialogWindow: Window? = window
        // The attributes are edited through this reference and then assigned back to the window,
        // so the gravity, width and dim changes take effect.
        val lp: WindowManager.LayoutParams? =dialogWindow?.attributes

        dialogWindow?.setBackgroundDrawableResource(R.color.tran)
        lp?.gravity = Gravity.CENTER

        // Converts 150dp to pixels for the current screen density.
        lp?.width = ScreenUtil.dip2px(getContext(), 150f) //宽度
        lp?.dimAmount = 0f
        dialogWindow?.attributes = lp

    }
}
