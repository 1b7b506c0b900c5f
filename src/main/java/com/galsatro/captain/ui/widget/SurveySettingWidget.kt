/*
 * Runs the survey-mission settings panel: it shows a SurveyBean's values in child setting widgets
 * and drop-down popups, writes each user edit back into that bean, and passes the change on
 * through the Event callback. When the view is attached to a window, it first builds the localized
 * option lists. It then fills the widgets from the bean, wires the slider and popup listeners, and
 * registers with EventBus; detaching unregisters it. setSurveyBean swaps in a new bean and re-runs
 * the fill and slider wiring on a later UI-thread pass. The host calls validData before using the
 * settings, and show and hide switch visibility with a slide animation.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import cn.nordaza.wpmz.sql.DEMFileEntity
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.bean.SurveyBean
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.WidgetSurveySettingBinding
import com.galsatro.captain.ui.widget.mission.MissionAngleSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionLineSpaceSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionSafetyHeightSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget
import com.galsatro.captain.ui.widget.popup.SpinnerPopup
import com.lxj.xpopup.util.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SurveySettingWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Inflated straight into this layout, so every child widget below lives inside this view.
     */
    private val binding = WidgetSurveySettingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Filled in onAttachedToWindow; reading one earlier throws
     * UninitializedPropertyAccessException. initData and the popups index these lists by enum
     * ordinal, and find(pos) maps a chosen position back, so each list's order must match its
     * enum's declaration order.
     */
    private lateinit var lineSpaceTypeSection: List<String>
    private lateinit var finishActionSection: List<String>
    private lateinit var lostControlActionSection: List<String>
    private lateinit var waypointTypeSection: List<String>

    /**
     * Starts from the MMKV value or its default (25.0 here, 50.0 for the altitude below);
     * setSurveyBean replaces both fields with the bean's values.
     */
    private var turnDistance: Double = MMKVClient.decodeDouble("SurveyTurnDistance", 25.0)

    private var allAltitude: Float = MMKVClient.decodeDouble("MissionAllAltitude", 50.0).toFloat()

    private var space: Float = 25f

    /**
     * Every edit in the panel is written into this bean before or after the matching callback
     * fires. The ?. calls let a null bean skip the write, while the Event callback still runs.
     */
    private var surveyBean: SurveyBean? = SurveyBean()

    /**
     * Kept in a field so initEvent can remove the previous watcher before adding a new one.
     * Without that, each re-attach would stack another watcher and send duplicate name changes.
     */
    private var nameWatcher: TextWatcher? = null

    /**
     * Copies the spacing and height values at once. The widget refresh is posted because initData
     * reads the option lists, which exist only after onAttachedToWindow.
     */
    fun setSurveyBean(surveyBean: SurveyBean) {
        this.surveyBean = surveyBean
        turnDistance = surveyBean.turnDistance
        allAltitude = surveyBean.height
        space = surveyBean.lineSpace
        post {
            initData()
            initSeek()
        }
    }

    /**
     * Callbacks to the host for each setting change. When an angle change comes from the angle
     * widget, dragEnd carries that widget's updateMap flag; otherwise it defaults to true.
     */
    interface Event {
        fun onAngleChange(angle: Int, dragEnd: Boolean = true)
        fun onSpeedChange(speed: Float)
        fun onHeightChange(height: Float)
        fun onSafelyHeightChange(height: Float)
        fun onTurnChange(distance: Double)
        fun onSpaceChange(lineSpaceType: Int, scanAngle: Int, space: Float)
        fun onNameChange(name: String)
        fun onWaypointTypeChange(waypointType: Int)
        fun onFinishActionChange(finishedAction: Int)
        fun onLossControlActionChange(lossAction: Int)
        fun onFollowSurface(enable: Boolean)
    }

    /**
     * Every callback is called through ?., so changes made before a host sets this are applied
     * only to the bean.
     */
    var event: Event? = null

    /**
     * setText triggers the attached TextWatcher, so a programmatic name also reaches onNameChange
     * once initEvent has run.
     */
    fun setName(name: String) {
        binding.airlineName.setText(name)
    }

    private fun initSeek() {
        binding.missionAngle.event = object : MissionAngleSettingWidget.Event {
            override fun onValueChange(value: Int, updateMap: Boolean) {
                event?.onAngleChange(value, updateMap)
            }
        }

        binding.safetyHeightWidget.setEvent(object : MissionSafetyHeightSettingWidget.Event {
            override fun onValueChange(value: Float) {
                surveyBean?.safelyTakeOffHeight = value
                event?.onSafelyHeightChange(value)
            }
        })

        binding.speedWidget.setEvent(object : MissionSpeedSettingWidget.Event {
            override fun onValueChange(value: Float) {
                surveyBean?.speed = value
                event?.onSpeedChange(value)
            }
        })

        // The new height goes to the host first, then into the bean and MMKV under the key the
        // altitude field reads at construction. Only when lineSpaceType is 1 is it also passed to
        // the line-space widget.
        binding.heightWidget.setEvent(object : MissionHeightSettingWidget.Event {
            override fun onValueChange(value: Float) {
                event?.onHeightChange(value)
                surveyBean?.height = value
                MMKVClient.encode("MissionAllAltitude", value.toDouble())
                if (surveyBean?.lineSpaceType == 1) {
                    binding.lineSpaceWidget.updateDroneHeight(value)
                }
            }
        })
    }

    /**
     * Each fallback applies only when the bean or that field is null: speed 8, height 50, angle 0,
     * safety height 20, line space 25, follow-surface off with an empty DEM list. The height range
     * is limited to 10–1500.
     */
    private fun initData() {
        binding.heightWidget.updateRange(10f, 1500f)

        binding.speedWidget.updateValue(surveyBean?.speed ?: 8.0f)

        binding.heightWidget.updateValue(surveyBean?.height ?: 50.0f)

        binding.missionAngle.updateValue(surveyBean?.angle ?: 0)

        binding.tvEndAction.text = finishActionSection[surveyBean?.finishAction?.ordinal ?: FinishAction.GoHome.ordinal]

        binding.tvWaypointType.text = waypointTypeSection[surveyBean?.waypointType?.ordinal ?: WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature.ordinal]

        binding.tvLostControl.text = lostControlActionSection[surveyBean?.executeRCLostAction?.ordinal ?: ExecuteRCLostAction.GoBack.ordinal]

        binding.safetyHeightWidget.updateValue(surveyBean?.safelyTakeOffHeight ?: 20.0f)

        binding.followSurface.setFollowSurfaceEnable(surveyBean?.isFollowSurface ?: false)

        binding.followSurface.setSelectedDSMFile(surveyBean?.demFileEntity ?: mutableListOf())

        binding.lineSpaceWidget.initParams(surveyBean?.lineSpaceType ?: 0, surveyBean?.scanAngle ?: getDefaultScanAngle(), surveyBean?.lineSpace ?: 25.0f, surveyBean?.height ?: 50.0f)

    }

    /**
     * Uses the CH4 payload's scan angle unless it is zero or negative. For example, 0 gives 10,
     * and 15 stays 15.
     */
    private fun getDefaultScanAngle(): Int {
        val scanAngle = CH4Payload.getInstance().payloadParam.scanAngle
        return if (scanAngle <= 0) 10 else scanAngle
    }

    private fun initEvent() {

        binding.followSurface.setEvent(object : FollowSurfaceWidget.Event {
            override fun onFollowSurface(enable: Boolean) {
                event?.onFollowSurface(enable)
            }
        })
        // Stores all three spacing values in the bean and copies space into the field. The 0 and
        // 10 fallbacks in the callback are used only when the bean is null.
        binding.lineSpaceWidget.setEvent(object : MissionLineSpaceSettingWidget.Event {
            override fun onSpaceChange(lineSpaceType: Int, scanAngle: Int, space: Float) {
                surveyBean?.lineSpaceType = lineSpaceType
                surveyBean?.scanAngle = scanAngle
                surveyBean?.lineSpace = space
                this@SurveySettingWidget.space = space
                event?.onSpaceChange(surveyBean?.lineSpaceType ?: 0, surveyBean?.scanAngle ?: 10, space)
            }

            override fun onValueChange(value: Float) {
            }
        })
        nameWatcher?.let { binding.airlineName.removeTextChangedListener(it) }
        nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                event?.onNameChange(s.toString())
            }
        }
        binding.airlineName.addTextChangedListener(nameWatcher)
        // Returning true consumes the editor action after hiding the keyboard and resending the
        // current name.
        binding.airlineName.setOnEditorActionListener(OnEditorActionListener { v, _, _ ->
            KeyboardUtils.hideSoftInput(v)
            event?.onNameChange(v.getText().toString())
            true
        })
        binding.tvEndAction.setOnClickListener { v ->
            val view = SpinnerPopup(context)
            view.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(pos: Int) {
                    surveyBean?.finishAction = FinishAction.find(pos)
                    binding.tvEndAction.text = finishActionSection[pos]
                    event?.onFinishActionChange(pos)
                }
            })
            // Preselects the bean's current ordinal, or -1 when no finish action is set.
            view.setData(
                finishActionSection,
                surveyBean?.finishAction?.ordinal ?: -1,
            )
            view.width = v.getWidth()
            // This popup and the lost-control one are placed with a -400 vertical offset and
            // BOTTOM gravity; the waypoint popup uses the default drop-down placement.
            view.showAsDropDown(v, 0, -400, Gravity.BOTTOM)
        }
        binding.tvLostControl.setOnClickListener { v ->
            val view = SpinnerPopup(context)
            view.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(pos: Int) {
                    surveyBean?.executeRCLostAction = ExecuteRCLostAction.find(pos)
                    binding.tvLostControl.text = lostControlActionSection[pos]
                    event?.onLossControlActionChange(pos)
                }
            })
            view.setData(
                lostControlActionSection,
                surveyBean?.executeRCLostAction?.ordinal ?: -1
            )
            view.width = v.getWidth()
            view.showAsDropDown(v, 0, -400, Gravity.BOTTOM)
        }

        binding.tvWaypointType.setOnClickListener { v ->
            val view = SpinnerPopup(context)
            view.setEvent(object : SpinnerPopup.Event {
                // Unlike the other two popups, this one notifies the host before updating the bean
                // and label, so a host that reads surveyBean inside onWaypointTypeChange sees the
                // old waypoint type.
                override fun onSelect(pos: Int) {
                    event?.onWaypointTypeChange(pos)
                    surveyBean?.waypointType = WaypointTurnMode.find(pos)
                    binding.tvWaypointType.text = waypointTypeSection[pos]
                }
            })
            view.setData(waypointTypeSection, surveyBean?.waypointType?.ordinal ?: -1)
            view.width = v.width
            view.showAsDropDown(v)
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lineSpaceTypeSection = mutableListOf(context.getString(R.string.app_custom_line_space), context.getString(R.string.app_line_space_with_angle))
        finishActionSection = mutableListOf(context.getString(R.string.app_action_type_hover), context.getString(R.string.app_finish_action_go_back), context.getString(R.string.app_finish_action_land), context.getString(R.string.app_finish_action_go_first))
        lostControlActionSection = mutableListOf(context.getString(R.string.app_finish_action_go_back), context.getString(R.string.app_finish_action_land), context.getString(R.string.app_action_type_hover))
        waypointTypeSection = mutableListOf(context.getString(R.string.app_coordinated_turn_skip), context.getString(R.string.app_straight_route_stop), context.getString(R.string.app_curved_route_stop), context.getString(R.string.app_curved_route_continues))
        // Consume clicks so they don't reach the views underneath
        setOnClickListener { }
        // The order matters: the lists above must exist before initData indexes them, and
        // initEvent comes last to attach the popup and text listeners.
        initData()
        initSeek()
        initEvent()
        // Paired with the unregister on detach; the DEM list dialog posts the file chosen in it.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returning early when already in the target state stops a repeated call from restarting the
     * slide. show slides in from the right; hide slides out to the right.
     */
    fun show() {
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        animation = AnimationUtils.makeInAnimation(context, false)
    }

    fun hide() {
        if (visibility == View.GONE) return
        visibility = View.GONE
        animation = AnimationUtils.makeOutAnimation(context, true)
    }

    /**
     * Each check below only delegates to the child widget that owns the value.
     */
    private fun isSafelyHeightValid(): Boolean = binding.safetyHeightWidget.isHeightValid()

    private fun isLineSpaceValid(): Boolean = binding.lineSpaceWidget.isSpaceValid()

    private fun isAngleValid(): Boolean = binding.missionAngle.isAngleValid()

    private fun isSpeedValid(): Boolean = binding.speedWidget.isSpeedValid()

    private fun isHeightValid(): Boolean = binding.heightWidget.isHeightValid()

    /**
     * Checks run in a fixed order: name, safety height, line space, angle, speed, height. The
     * first failure shows a long toast and returns false, so at most one message appears per call.
     * A name of only spaces, such as "   ", counts as missing.
     */
    fun validData(): Boolean {
        val name = binding.airlineName.text.toString()
        if (name.isEmpty() || name.isBlank()) {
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

        if (!isAngleValid()) {
            Toast.makeText(context, context.getString(R.string.app_angle_error_tips), Toast.LENGTH_LONG).show()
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDEMFilePick(entity: DEMFileEntity) {

    }
}
