/*
 * Lets the user choose which one or two of the available cameras listed by ComponentManager should
 * be rendered. The dialog works by changing the wantRendering flags on those shared component
 * entries. onCreate binds the four checkboxes before anything else. initGimbal then labels a box
 * for each available camera and ticks the boxes of cameras already flagged. On confirm the ticked
 * positions are checked for a count of one or two, written back as flags, and announced through
 * notifyStreamSourceChange.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import com.galsatro.captain.R
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.bean.DJIComponentInfo
import dji.sdk.keyvalue.value.common.ComponentIndexType

class StreamSourceChangeDialog(context: Context) : BaseDialog(context) {

    /**
     * Each box stands for one ComponentIndexType (FPV, LEFT_OR_MAIN, RIGHT, UP). The boxes are
     * null until onCreate finds them, which is why every use goes through a safe call.
     */
    private var fpvCheck: CheckBox? = null
    private var gimbalLeftCheck: CheckBox? = null
    private var gimbalRightCheck: CheckBox? = null
    private var gimbalUpCheck: CheckBox? = null

    override fun bindLayout(): Int {
        return R.layout.dialog_stream_source_switch
    }

    /**
     * Makes two passes over the available cameras. The first shows and labels a box per index
     * type, with FPV getting fixed text and the others using componentName. The second ticks the
     * boxes whose camera already has wantRendering set, so the dialog opens on the current
     * selection. Any other index type is ignored.
     */
    private fun initGimbal() {
        val camerasComponentList = ComponentManager.getInstance().djiComponentInfoList.filter {
            it.availableCamera
        }
        camerasComponentList.forEach {
            when (it.componentIndexType) {
                ComponentIndexType.FPV -> {
                    fpvCheck?.visibility = View.VISIBLE
                    fpvCheck?.text = "FPV"
                }
                ComponentIndexType.LEFT_OR_MAIN -> {
                    gimbalLeftCheck?.visibility = View.VISIBLE
                    gimbalLeftCheck?.text = it.componentName

                }
                ComponentIndexType.RIGHT -> {
                    gimbalRightCheck?.visibility = View.VISIBLE
                    gimbalRightCheck?.text = it.componentName

                }
                ComponentIndexType.UP -> {
                    gimbalUpCheck?.visibility = View.VISIBLE
                    gimbalUpCheck?.text = it.componentName
                }
                else -> {
                }
            }
        }
        // Runs after labelling, so only boxes that were just made visible get ticked from the
        // current flags.
        camerasComponentList.filter { it.wantRendering }.forEach {
            when (it.componentIndexType) {
                ComponentIndexType.FPV -> {
                    fpvCheck?.isChecked = true
                }
                ComponentIndexType.LEFT_OR_MAIN -> {
                    gimbalLeftCheck?.isChecked =
                        true
                }
                ComponentIndexType.RIGHT -> {
                    gimbalRightCheck?.isChecked =
                        true
                }
                ComponentIndexType.UP -> {
                    gimbalUpCheck?.isChecked =
                        true
                }
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fpvCheck = findViewById(R.id.fpv)
        gimbalLeftCheck = findViewById(R.id.gimbal_left)
        gimbalRightCheck = findViewById(R.id.gimbal_right)
        gimbalUpCheck = findViewById(R.id.gimbal_up)
        // This must come after the findViewById calls, or the safe calls would reach null and
        // leave every box unlabelled and unticked.
        initGimbal()


        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val isFpvChecked = fpvCheck?.isChecked ?: false
            val isLeftChecked = gimbalLeftCheck?.isChecked ?: false
            val isRightChecked = gimbalRightCheck?.isChecked ?: false
            val isUpChecked = gimbalUpCheck?.isChecked ?: false
            // Built in the order FPV, UP, RIGHT, LEFT. Only membership matters later, because each
            // entry just sets a flag. For example, ticking FPV and left gives [FPV, LEFT_OR_MAIN]
            // of size 2, which passes both checks.
            val selectedStreamDeviceList = mutableListOf<ComponentIndexType>()
            if (isFpvChecked) {
                selectedStreamDeviceList.add(ComponentIndexType.FPV)
            }
            if (isUpChecked) {
                selectedStreamDeviceList.add(ComponentIndexType.UP)
            }
            if (isRightChecked) {
                selectedStreamDeviceList.add(ComponentIndexType.RIGHT)
            }
            if (isLeftChecked) {
                selectedStreamDeviceList.add(ComponentIndexType.LEFT_OR_MAIN)
            }
            // Three or four ticks, for example FPV, UP and RIGHT giving size 3, only show a toast.
            // The dialog stays open and no flag is touched.
            if (selectedStreamDeviceList.size > 2) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_stream_source_more_than_two_tips),
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnClickListener
            }

            // With nothing ticked the same happens: a toast, no flag change, and the dialog stays
            // open.
            if (selectedStreamDeviceList.isEmpty()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_stream_source_empty_tips),
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnClickListener
            }

            //先让需要渲染信息加载
            val camerasComponentList = ComponentManager.getInstance().djiComponentInfoList.filter {
                it.availableCamera
            }
            // Every available camera is cleared first, so one that was rendering but is now
            // unticked is switched off. Without this its old true flag would survive.
            camerasComponentList.forEach {
                it.wantRendering = false
            }
            // Only the first available camera with the matching index type is flagged. A type with
            // no matching camera is skipped silently.
            selectedStreamDeviceList.forEach {
                camerasComponentList.firstOrNull { info ->
                    info.componentIndexType == it
                }?.let {
                    it.wantRendering = true
                }
            }
            // Called only after all flags hold their final values, so anyone reacting sees the
            // complete new selection.
            ComponentManager.getInstance().notifyStreamSourceChange()

            dismiss()
        }
    }
}
