/*
 * Settings panel for a corridor mission. It shows the values of a CorridorBean in its sub-widgets
 * (height, speed, width, line spacing, safety height, follow-surface) and in three option pickers.
 * It writes user edits back into that bean, saves some of them to MMKV, and forwards each one to
 * the Event listener. onAttachedToWindow builds the localized option lists first, then initData
 * fills the views and initSeek and initEvent attach listeners. setCorridorBean swaps the bean and
 * reruns initData and initSeek. validData checks the inputs in a fixed order and stops at the
 * first failure.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.bean.CorridorBean
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.WidgetCorridorSettingBinding
import com.galsatro.captain.ui.widget.mission.MissionCorridorWidthSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionLineSpaceSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionSafetyHeightSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget
import com.galsatro.captain.ui.widget.popup.SpinnerPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.rui.mvvmlazy.utils.common.ToastUtils

/**
 * The constructor takes an AttributeSet, so the widget is meant to be inflated from XML.
 */
class CorridorSettingWidget(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Passing true attaches the inflated layout to this ConstraintLayout, so the sub-widgets
     * become its children.
     */
    private val binding: WidgetCorridorSettingBinding =
        WidgetCorridorSettingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every call on it uses ?., so with no listener set, edits only update corridorBean and MMKV.
     */
    private var event: Event? = null

    private var nameWatcher: TextWatcher? = null

    /**
     * Last line spacing reported by lineSpaceWidget. The width callback and isWidthValid use it as
     * the smallest allowed corridor width.
     */
    private var space = 25F

    /**
     * Each list's indexes line up with the positions passed to the matching find() and with the
     * enum ordinals used to pick the shown label. All four lists are assigned only in
     * onAttachedToWindow.
     */
    private lateinit var lineSpaceTypeSection: MutableList<String>
    private lateinit var finishActionSection: MutableList<String>
    private lateinit var lostControlActionSection: MutableList<String>
    private lateinit var waypointTypeSection: MutableList<String>
    private var turnDistance = MMKVClient.decodeDouble("CorridorTurnDistance",25.0)
    /**
     * Starts from the saved "CorridorWidth" value (default 50). setCorridorBean and the width
     * callback replace it, and the callback saves it again.
     */
    private var width = MMKVClient.decodeDouble("CorridorWidth", 50.0)
    private var allAltitude = MMKVClient.decodeDouble("MissionAllAltitude", 50.0).toFloat()
    /**
     * Starts as a new bean, so edits made before setCorridorBean still have an object to write
     * into.
     */
    private var corridorBean : CorridorBean? = CorridorBean()

    fun getEvent(): Event? {
        return event
    }

    fun setEvent(event: Event?) {
        this.event = event
    }

    fun setName(name: String) {
        binding.airlineName.setText(name)
    }

    /**
     * initData indexes the lateinit option lists, which are assigned in onAttachedToWindow. This
     * method must therefore run after the view is attached, or that access throws.
     */
    fun setCorridorBean(corridorBean: CorridorBean) {
        this.corridorBean = corridorBean
        this.turnDistance = corridorBean.turnDistance
        this.allAltitude = corridorBean.height
        this.width = corridorBean.width.toDouble()
        initData()
        initSeek()
    }

    /**
     * Attaches listeners for speed, height, width and the finish and lost-control pickers. Each
     * one updates corridorBean before or after notifying event.
     */
    private fun initSeek() {
        binding.speedWidget.setEvent(object : MissionSpeedSettingWidget.Event {
            override fun onValueChange(value: Float) {
                corridorBean?.speed = value
                event?.onSpeedChange(value)
            }
        })
        binding.heightWidget.setEvent(object : MissionHeightSettingWidget.Event {
            override fun onValueChange(value: Float) {
                event?.onHeightChange(value)
                corridorBean?.height = value
                // Saved under the same key that allAltitude reads at construction.
                MMKVClient.encode("MissionAllAltitude", value.toDouble())
                // Only when the bean's lineSpaceType is 1 does the spacing widget get the new
                // height.
                if (corridorBean?.lineSpaceType == 1) {
                    binding.lineSpaceWidget.updateDroneHeight(value)
                }
            }
        })
        binding.corridorWidthWidget.event = object : MissionCorridorWidthSettingWidget.Event{
            override fun onValueChange(value: Float) {
                var tempWidth = value
                // Clamps the width to the current spacing. For example, with space 25 a chosen
                // width of 20 shows a toast and stores and reports 25, while a width of 30 passes
                // through unchanged.
                if(space>value){
                    ToastUtils.showLong(context.getString(R.string.app_mission_space_over_area))
                    tempWidth = space
                }
                Log.e("TAG", "MissionCorridorWidthSettingWidget: $value", )
                width = tempWidth.toDouble()
                corridorBean?.width = tempWidth
                MMKVClient.encode("CorridorWidth", width)
                event?.onWidthChange(width)
            }
        }
        binding.tvEndAction.setOnClickListener {
            val popup = SpinnerPopup(context)
            popup.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(position: Int) {
                    // The picker position maps to FinishAction.find, and the same index selects
                    // the label from finishActionSection.
                    corridorBean?.finishAction = FinishAction.find(position)
                    binding.tvEndAction.text = finishActionSection[position]
                    event?.onFinishActionChange(position)
                }
            })
            // The current ordinal preselects an entry; -1 is passed when the bean or its action is
            // null.
            popup.setData(finishActionSection, corridorBean?.finishAction?.ordinal ?: -1)
            popup.setWidth(it.width)
            popup.showAsDropDown(it, 0, -400, Gravity.BOTTOM)
        }
        binding.tvLostControl.setOnClickListener {
            val popup = SpinnerPopup(context)
            popup.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(position: Int) {
                    // Same pattern as the finish picker, using ExecuteRCLostAction and
                    // lostControlActionSection.
                    corridorBean?.executeRCLostAction = ExecuteRCLostAction.find(position)
                    binding.tvLostControl.text = lostControlActionSection[position]
                    event?.onLossControlActionChange(position)
                }
            })
            popup.setData(lostControlActionSection, corridorBean?.executeRCLostAction?.ordinal ?: -1)
            popup.setWidth(it.width)
            popup.showAsDropDown(it, 0, -400, Gravity.BOTTOM)
        }
    }

    private fun initData() {
        // The range is set before the value below, so the bean's height is applied within 10–1500.
        binding.heightWidget.updateRange(10F, 1500F)

        // When the bean or a field is null, the fallbacks are height 50, speed 8, width 50 and
        // safety height 20.
        binding.heightWidget.updateValue(corridorBean?.height ?: 50F)
        binding.speedWidget.updateValue(corridorBean?.speed ?: 8F)
        binding.corridorWidthWidget.updateValue(corridorBean?.width?.toFloat() ?: 50F)
        // A null enum falls back to index 1. For example, a null finishAction shows
        // finishActionSection[1], the go-back label.
        binding.tvWaypointType.setText(waypointTypeSection[corridorBean?.waypointType?.ordinal ?: 1])
        binding.tvEndAction.text = finishActionSection[corridorBean?.finishAction?.ordinal ?: 1]
        binding.tvLostControl.text = lostControlActionSection[corridorBean?.executeRCLostAction?.ordinal ?: 1]
        binding.safetyHeightWidget.updateValue(corridorBean?.safelyTakeOffHeight ?: 20F)
        binding.followSurface.setFollowSurfaceEnable(corridorBean?.isFollowSurface ?: false)
        binding.followSurface.setSelectedDSMFile(corridorBean?.demFileEntity ?: mutableListOf())

        // Fallbacks: spacing type 0, the payload's scan angle or 10, spacing 25 and height 50.
        binding.lineSpaceWidget.initParams(
            corridorBean?.lineSpaceType ?: 0, corridorBean?.scanAngle ?: getDefaultScanAngle(), corridorBean
                ?.lineSpace ?: 25F, corridorBean?.height ?: 50F
        )
    }

    /**
     * Called only from onAttachedToWindow, so these listeners are set up at attach time.
     */
    private fun initEvent() {
        binding.followSurface.setEvent(object : FollowSurfaceWidget.Event {
            override fun onFollowSurface(enable: Boolean) {
                event?.onFollowSurface(enable)
            }
        })
        binding.lineSpaceWidget.setEvent(object : MissionLineSpaceSettingWidget.Event {
            // Stores all three values in the bean and copies the spacing into space, so later
            // width changes are checked against it.
            override fun onSpaceChange(lineSpaceType: Int, scanAngle: Int, space: Float) {
                corridorBean?.lineSpaceType = lineSpaceType
                corridorBean?.scanAngle = scanAngle
                corridorBean?.lineSpace = space
                this@CorridorSettingWidget.space = space
                // The 0 and 10 fallbacks apply only when corridorBean is null.
                event?.onSpaceChange(
                    corridorBean?.lineSpaceType ?: 0, corridorBean?.scanAngle ?: 10, space
                )
            }

            override fun onValueChange(value: Float) {
            }
        })

        binding.safetyHeightWidget.setEvent(object : MissionSafetyHeightSettingWidget.Event {
            override fun onValueChange(value: Float) {
                if (corridorBean?.safelyTakeOffHeight != value) {
                }
                event?.onSafelyHeightChange(value)
            }
        })
        // onAttachedToWindow can run more than once. Removing the previous watcher stops each name
        // edit from firing onNameChange several times.
        nameWatcher?.let { binding.airlineName.removeTextChangedListener(it) }
        nameWatcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null) {
                    return
                }
                event?.onNameChange(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        }
        binding.airlineName.addTextChangedListener(nameWatcher)

        // The lambda's third parameter is named event and hides the field, so the listener is
        // reached through getEvent(). Returning true consumes the editor action after the keyboard
        // is hidden.
        binding.airlineName.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)
            getEvent()?.onNameChange(v.text.toString())
            true
        }
        binding.tvWaypointType.setOnClickListener {
            val popup = SpinnerPopup(context)
            popup.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(position: Int) {
                    // The listener is notified before the bean and label change, the reverse of
                    // the other two pickers.
                    getEvent()?.onWaypointTypeChange(position)
                    corridorBean?.waypointType = WaypointTurnMode.find(position)
                    binding.tvWaypointType.text = waypointTypeSection[position]
                }
            })
            popup.setData(waypointTypeSection, corridorBean?.waypointType?.ordinal ?: -1)
            popup.setWidth(it.width)
            popup.showAsDropDown(it)
        }
    }

    /**
     * The option labels come from context resources, and initData needs them, so they are built
     * here before initData, initSeek and initEvent run.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        lineSpaceTypeSection = mutableListOf(
            context.getString(R.string.app_custom_line_space),
            context.getString(R.string.app_line_space_with_angle)
        )
        finishActionSection = mutableListOf(
            context.getString(R.string.app_action_type_hover),
            context.getString(R.string.app_finish_action_go_back),
            context.getString(R.string.app_finish_action_land),
            context.getString(R.string.app_finish_action_go_first)
        )
        lostControlActionSection = mutableListOf(
            context.getString(R.string.app_finish_action_go_back),
            context.getString(R.string.app_finish_action_land),
            context.getString(R.string.app_action_type_hover)
        )
        waypointTypeSection = mutableListOf(
            context.getString(R.string.app_coordinated_turn_skip),
            context.getString(R.string.app_straight_route_stop),
            context.getString(R.string.app_curved_route_stop),
            context.getString(R.string.app_curved_route_continues)
        )
        // An empty click listener makes the panel clickable, so taps on its empty areas are
        // consumed instead of reaching views behind it.
        setOnClickListener {

        }
        initData()
        initSeek()
        initEvent()
    }

    /**
     * The early return keeps the slide-in animation from being set again while the panel is
     * already visible; makeInAnimation with false slides in from the right.
     */
    fun show() {
        if (visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE
        animation = AnimationUtils.makeInAnimation(context, false)
    }

    /**
     * Mirrors show: it returns early when already gone, otherwise hides the panel with a slide-out
     * to the right.
     */
    fun hide() {
        if (visibility == View.GONE) {
            return
        }
        visibility = View.GONE
        animation = AnimationUtils.makeOutAnimation(context, true)
    }

    /**
     * The receiver of every change this panel reports. Picker callbacks pass the raw picker
     * position, not the enum.
     */
    interface Event {

        fun onTurnChange(distance: Double)

        fun onWidthChange(width: Double)

        fun onNameChange(name: String)

        fun onHeightChange(height: Float)

        fun onSpeedChange(speed: Float)

        fun onSpaceChange(lineSpaceType:Int,scanAngle: Int, space: Float)

        fun onSafelyHeightChange(height: Float)

        fun onFinishActionChange(finishedAction: Int)

        fun onLossControlActionChange(lossAction: Int)

        fun onWaypointTypeChange(waypointType: Int)

        fun onFollowSurface(enable: Boolean)

    }


    private fun isSafelyHeightValid(): Boolean {
        return binding.safetyHeightWidget.isHeightValid()
    }

    private fun isLineSpaceValid(): Boolean {
        return binding.lineSpaceWidget.isSpaceValid()
    }

    /**
     * Checks spacing against width before asking the width widget. For example, space 30 and width
     * 25 shows the over-area toast and returns false. That is why validData adds no toast for this
     * check.
     */
    private fun isWidthValid(): Boolean {
        if (space > width) {
            ToastUtils.showLong(context.getString(R.string.app_mission_space_over_area))
            return false
        }
        return binding.corridorWidthWidget.isWidthValid()
    }

    private fun getDefaultScanAngle(): Int {
        val scanAngle = CH4Payload.getInstance().payloadParam.scanAngle
        // Fall back to 10 when the payload reports no positive angle
        return if (scanAngle <= 0) {
            10
        } else {
            scanAngle
        }
    }

    private fun isSpeedValid(): Boolean {
        return binding.speedWidget.isSpeedValid()
    }

    private fun isHeightValid(): Boolean {
        return binding.heightWidget.isHeightValid()
    }

    /**
     * Checks run in order: name, safety height, line spacing, width, speed, height. The first
     * failure shows its message and returns false, and later checks are skipped.
     */
    fun validData(): Boolean {
        val airlineName = binding.airlineName.text.toString()
        // isBlank is also true for an empty string, so whitespace-only names are rejected as well.
        if (airlineName.isEmpty() || airlineName.isBlank()) {
            Toast.makeText(context, context.getString(R.string.app_airline_name_error_tips), Toast.LENGTH_LONG).show()
            return false
        }
        if (!isSafelyHeightValid()) {
            Toast.makeText(context, context.getString(R.string.app_safely_height_error_tips), Toast.LENGTH_LONG).show()
            return false
        }
        if (!isLineSpaceValid()) {
            Toast.makeText(context, context.getString(R.string.app_line_space_error_tips), Toast.LENGTH_LONG).show()
            return false
        }
        if (!isWidthValid()) {
            return false
        }
        if (!isSpeedValid()) {
            Toast.makeText(context, context.getString(R.string.app_speed_error_tips), Toast.LENGTH_LONG).show()
            return false
        }
        if (!isHeightValid()) {
            Toast.makeText(context, context.getString(R.string.app_height_error_tips), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

}
