/*
 * Lets the user set a mission speed with a seek bar and a text field, shown in the speed unit that
 * UnitManager currently reports. originalSpeed keeps the speed in the unconverted unit, while
 * minSpeed and maxSpeed are display-unit bounds times ten, and the bar's progress is an offset in
 * tenths from minSpeed. A release of the bar, an editor action or focus loss converts the entered
 * value back and reports it through Event.onValueChange. While the widget is attached, each unit
 * emission recomputes the bounds, labels and shown value, and a checked box disables both inputs.
 */
package com.galsatro.captain.ui.widget.mission

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.captain.R
import com.lxj.xpopup.util.KeyboardUtils
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.util.UnitManager
import io.reactivex.rxjava3.disposables.Disposable
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import java.util.Locale

@SuppressLint("SetTextI18n")
class MissionSpeedSettingWidget @JvmOverloads  constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Any>(context, attrs, defStyleAttr) {

    /**
     * onFollowChange has an empty default, so a host only has to implement onValueChange, which
     * receives the speed already converted back from the display unit.
     */
    interface Event {
        fun onFollowChange(value: Boolean) {}

        fun onValueChange(value: Float)
    }

    private val unitManager: UnitManager = UnitManager.getInstance()

    private var event: Event? = null

    fun setEvent(event: Event?) {
        this.event = event
    }

    //界面显示的最小的速度，和默认的速度
    private var originalMinSpeed = 1f
    /**
     * The bounds and the current speed stay unconverted, so every unit change can rebuild the
     * display from them.
     */
    private var originalMaxSpeed = 15f
    private var originalSpeed = 8f

    // Bounds in the current unit, scaled by 10 (one decimal place)
    private var minSpeed: Int
    private var maxSpeed: Int

    private var title: TextView? = null
    private var inputSpeed: EditText? = null

    private var speedMin: TextView? = null
    private var speedMax: TextView? = null

    private var seekBar: SeekBar? = null
    private var enableEdit: AppCompatCheckBox? = null

    private var unitDispose: Disposable? = null


    init {

        // If the conversion returns its input unchanged, the bounds become 1*10=10 and 15*10=150;
        // toInt truncates any further decimals.
        minSpeed = (unitManager.transFormSpeedIntoDifferentUnit(originalMinSpeed) * 10).toInt()
        maxSpeed = (unitManager.transFormSpeedIntoDifferentUnit(originalMaxSpeed) * 10).toInt()
    }



    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        ConstraintLayout.inflate(context, R.layout.widget_mission_speed_setting, this)

        title = findViewById(R.id.speed_title)
        seekBar = findViewById(R.id.sb_speed)
        inputSpeed = findViewById(R.id.input_speed)
        speedMin = findViewById(R.id.speed_min)
        speedMax = findViewById(R.id.speed_max)
        enableEdit = findViewById(R.id.enable_edit)
        // Setting isChecked from enableEdit fires this listener again only when the state actually
        // changes.
        enableEdit?.setOnCheckedChangeListener { _, isChecked ->
            event?.onFollowChange(isChecked)
            enableEdit(isChecked)
        }

        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by code returns here, so the text written by updateValue or
                // onValueChange is not overwritten.
                if(!fromUser) return

                // With minSpeed 10, progress 70 shows "8.0"; Locale.US keeps a dot decimal
                // separator so text.toFloat can parse the text back.
                inputSpeed?.setText(String.format(Locale.US, "%.1f", (progress + minSpeed) / 10.0))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Dragging only updates the text; the value is reported once, when the bar is
            // released.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let { it ->

                    var speedFromMS = (it.progress + minSpeed)/10f

                    speedFromMS = unitManager.getSpeedFromCurrentUnitByLength(speedFromMS)
                    originalSpeed = speedFromMS

                    event?.onValueChange(speedFromMS)
                }
            }
        })


        // Returning true consumes the editor action.
        inputSpeed?.setOnEditorActionListener { _, _, _ ->
            onValueChange()
            true
        }

        inputSpeed?.onFocusChange { _, hasFocus ->
            if (!hasFocus) {
                onValueChange()
            }
        }
    }

    /**
     * Text that cannot be parsed, including empty text, throws inside the try, so the text, the
     * speed and the bar stay unchanged.
     */
    private fun onValueChange() {
        val input = inputSpeed ?: return
        KeyboardUtils.hideSoftInput(input)
        val text = input.text.toString()

        try {
            var value = text.toFloat()

            if(value < minSpeed/10f) value = minSpeed/10f
            // Out-of-range input is clamped, not rejected; for example, 20 with maxSpeed 150
            // becomes 15.0.
            if(value > maxSpeed/10f) value = maxSpeed/10f

            inputSpeed?.setText(String.format(Locale.US, "%.1f", value))

            originalSpeed = unitManager.getSpeedFromCurrentUnitByLength(value)
            event?.onValueChange(originalSpeed)
            // Converts back to a tenths offset: 8.0 gives 80-10=70.
            seekBar?.progress = (value * 10 - minSpeed).toInt()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateByUnit() {
        minSpeed = (unitManager.transFormSpeedIntoDifferentUnit(originalMinSpeed) * 10).toInt()
        maxSpeed = (unitManager.transFormSpeedIntoDifferentUnit(originalMaxSpeed) * 10).toInt()

        // The bar covers the range in tenths, for example 150-10=140 steps.
        seekBar?.max = maxSpeed - minSpeed
        title?.text = context.getString(R.string.app_airline_speed) + "(${unitManager.getSpeedUnit()})"

        seekBar?.progress = unitManager.transFormSpeedIntoDifferentUnit(originalSpeed).toInt()
        speedMin?.text = (minSpeed/10.0).toString()
        speedMax?.text = (maxSpeed/10.0).toString()

        updateValue(originalSpeed)
    }


    override fun reactToModelChanges() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new subscription is made on every attach and is disposed on detach, so unit updates
        // stop while the widget is off screen.
        unitDispose = UnitManager.getInstance().unitFlowable
                .doOnError { it.printStackTrace() }
                .subscribe{
                    updateByUnit()
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unitDispose?.dispose()
    }

    /**
     * Checked means the inputs are locked. If the state changes, the check box listener also
     * reports onFollowChange.
     */
    fun enableEdit(enable: Boolean) {
        enableEdit?.isChecked = enable
        inputSpeed?.isEnabled = !enable
        seekBar?.isEnabled = !enable
    }

    fun showEnableEdit(show: Boolean) {
        enableEdit?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Expects an unconverted speed. Since progress set here is not fromUser and no event is fired,
     * hosts can call this to push a value without echoing it back.
     */
    fun updateValue(value: Float) {
        originalSpeed = value
        val formatSpeed = unitManager.transFormSpeedIntoDifferentUnit(value)
        inputSpeed?.setText(String.format(Locale.US, "%.1f", formatSpeed))
        seekBar?.progress = (formatSpeed * 10 - minSpeed).toInt()
    }

    /**
     * Only checks the text; nothing is clamped or stored. A null field yields the text "null",
     * which fails to parse and gives false.
     */
    fun isSpeedValid(): Boolean {
        val text = inputSpeed?.text.toString()
        if (text.isEmpty()) return false

        return try {
            val value = text.toFloat()
            if(value < minSpeed/10f || value > maxSpeed/10f) {
                false
            }else {
                true
            }

        } catch (e: Exception) {
            false
        }
    }
}
