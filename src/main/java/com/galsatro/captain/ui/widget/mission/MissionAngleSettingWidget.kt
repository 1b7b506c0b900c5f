/*
 * Shows an angle as a seek bar plus a whole-number field, where the shown angle equals minAngle +
 * progress, and reports changes through Event. Dragging updates the text and reports with
 * updateMap false at each user step, then true when the drag ends. The field commits on an editor
 * action or on focus loss, clamping to minAngle..maxAngle and reporting with true. updateValue
 * redraws the text, range labels and bar without firing Event, and it reruns with the stored angle
 * whenever the unit flowable emits while the widget is attached.
 */
package com.galsatro.captain.ui.widget.mission

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.galsatro.captain.R
import com.lxj.xpopup.util.KeyboardUtils
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.util.UnitManager
import io.reactivex.rxjava3.disposables.Disposable
import org.jetbrains.anko.sdk27.coroutines.onFocusChange

class MissionAngleSettingWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Any?>(context, attrs, defStyleAttr) {

    private var title: TextView? = null
    private var seekBar: SeekBar? = null
    private var inputAngle: EditText? = null
    private var unitDispose: Disposable? = null
    private var enableEdit: AppCompatCheckBox? = null;
    private var minAngle: Int = 0;
    private var maxAngle: Int = 359;
    private var angle: Int = 0;

    private var angleMin: TextView? = null
    private var angleMax: TextView? = null

    /**
     * Receiver of angle changes; updateMap is false for intermediate drag steps and true for
     * committed values. While it is null, the views still update.
     */
    var event: Event? = null

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.widget_mission_speed_setting, this)
        title = findViewById(R.id.speed_title)
        seekBar = findViewById(R.id.sb_speed)
        inputAngle = findViewById(R.id.input_speed)
        angleMin = findViewById(R.id.speed_min);
        angleMax = findViewById(R.id.speed_max);
        enableEdit = findViewById(R.id.enable_edit);

        title?.text = context.getString(R.string.mission_angle)
        seekBar?.progress = 90
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set in code, as by updateValue or onValueChange, is ignored here, so it
                // does not echo back through Event.
                if (!fromUser) return
                inputAngle?.setText((minAngle+progress).toString())
                event?.onValueChange(minAngle+progress, false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.run {
                    angle = minAngle+progress
                    event?.onValueChange(minAngle+progress, true)
                }
            }
        })

        inputAngle?.setOnEditorActionListener { v, actionId, event ->
            onValueChange()
            true
        }

        // Both commit paths end in onValueChange, so an editor action followed by focus loss can
        // report the same value twice.
        inputAngle?.onFocusChange { v, hasFocus ->
            if (!hasFocus) {
                onValueChange()
            }
        }
    }

    private fun onValueChange() {
        if (inputAngle == null) return;

        KeyboardUtils.hideSoftInput(inputAngle)

        val value = inputAngle?.text.toString()
        try {
            // Non-integer or empty text throws and is only logged, so the bar and Event stay
            // untouched. With bounds 0..359, "400" is clamped to 359, written back to the field,
            // and sets progress to 359.
            var temp = value.toInt()
            if (temp < minAngle) {
                temp = minAngle
            }
            if (temp > maxAngle) {
                temp = maxAngle
            }

            inputAngle?.setText(temp.toString())
            event?.onValueChange(temp, true)
            angle = temp - minAngle
            seekBar?.progress = temp - minAngle;
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun reactToModelChanges() {}
    override fun onAttachedToWindow() {
        // Each unit emission redraws through updateValue with the stored angle. The subscription
        // is kept so that onDetachedFromWindow can dispose it.
        super.onAttachedToWindow()
        unitDispose = UnitManager.getInstance().unitFlowable
            .doOnError { it.printStackTrace() }
            .subscribe { type: UnitManager.UnitType? ->
                updateValue(
                    angle
                )
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (null != unitDispose) {
            unitDispose!!.dispose()
        }
    }

    interface Event {
        fun onValueChange(value: Int, updateMap: Boolean);
    }

    /**
     * A checked box disables the field and the seek bar; an unchecked box enables them.
     */
    fun enableEdit(enable: Boolean) {
        this.enableEdit?.isChecked = enable
        this.inputAngle?.isEnabled = !enable
        this.seekBar?.isEnabled = !enable
    }

    fun showEnableEdit(show: Boolean) {
        this.enableEdit?.visibility = if (show) View.VISIBLE else View.GONE
    }

    public fun updateValue(value: Int) {
        this.angle = value
        this.inputAngle?.setText("${value}")
        this.angleMin?.setText("${minAngle}")
        this.angleMax?.setText("${maxAngle}")
        // The bar counts from zero, so its max is the span of the range: bounds 0..359 give max
        // 359, and an angle of 90 gives progress 90.
        this.seekBar?.max = maxAngle-minAngle
        Log.e("TAG", "updateValue: ${value} ${this.seekBar}" )
        this.seekBar?.progress = value-minAngle
    }

    /**
     * Inspects the current text without committing or clamping it; empty, non-integer or
     * out-of-range text yields false.
     */
    fun isAngleValid():Boolean {
        val text: String = this.inputAngle?.text.toString();
        if (text.isEmpty()) return false;
        try {
            // The text is parsed as an Int, so a decimal such as "45.5" fails here, as it does on
            // commit.
            val angle = text.toInt()
            if (angle < minAngle || angle > maxAngle) {
                return false;
            }
        } catch (e: Exception) {
            return false
        }

        return true;
    }
}
