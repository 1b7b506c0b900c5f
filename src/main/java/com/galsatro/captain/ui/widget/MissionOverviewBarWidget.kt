/*
 * A mission summary bar that shows waypoint count, total distance, photo count and estimated time.
 * The distance is kept in metres in one field and rendered in the current unit system. That
 * happens both when a setter runs and whenever UnitManager's unit flowable emits, so switching
 * units re-renders the last distance. The unit subscription is made on attach and disposed on
 * detach.
 */
package com.galsatro.captain.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.databinding.WidgetMissionOverviewBarBinding

import dji.v5.ux.core.util.UnitManager

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class MissionOverviewBarWidget(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Public so callers can reach the bound views directly.
     */
    val binding =
        WidgetMissionOverviewBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Last distance in metres. It is kept so the unit subscriber can re-render it, and setVoyager
     * and notifyWaypointData write it.
     */
    private var voyager = 0.0

    /**
     * Holds the unit subscription from onAttachedToWindow so onDetachedFromWindow can dispose it
     * and stop updates to a detached view.
     */
    private var unitDispose: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        unitDispose = UnitManager.getInstance().unitFlowable.doOnError { it.printStackTrace() }
            .subscribe(object : Consumer<UnitManager.UnitType> {
                @SuppressLint("SetTextI18n")
                override fun accept(t: UnitManager.UnitType?) {
                    if (t == UnitManager.UnitType.IMPERIAL) {
                        val value = UnitManager.getInstance().getValueFromMetricByLength(voyager.toFloat())
                        // The converted value is compared in feet: 1500 gives "1.5kft", and 820
                        // gives "820.0ft".
                        if (value >= 1000) {
                            binding.length.text = String.format("%.1fkft", value / 1000)
                        } else {
                            binding.length.text = String.format("%.1fft", value)
                        }
                    } else {
                        // Metric switches to kilometres only from 10000 m, unlike the 1000 ft
                        // imperial threshold: 12500.0 gives "12.5km", while 9500.0 prints the raw
                        // Double as "9500.0m".
                        if (voyager >= 10000) {
                            binding.length.text = String.format("%.1fkm", voyager / 1000)
                        } else {
                            binding.length.text = "${voyager}m"
                        }
                    }
                }
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unitDispose?.dispose()
    }

    fun setWaypointCount(count: Int) {
        binding.waypointCount.text = count.toString()
    }

    /**
     * Formats like the unit subscriber and stores the value, so a later unit change shows
     * this distance.
     */
    @SuppressLint("SetTextI18n")
    fun setVoyager(voyager: Double) {
        this.voyager = voyager
        // Reads the unit once, when the call is made; later unit changes are handled by the
        // subscriber using the stored value.
        if (UnitManager.getInstance().currentUnit == UnitManager.UnitType.IMPERIAL) {
            val value = UnitManager.getInstance().getValueFromMetricByLength(voyager.toFloat())
            if (value >= 1000) {
                binding.length.text = String.format("%.1fkft", value / 1000)
            } else {
                binding.length.text = String.format("%.1fft", value)
            }
        } else {
            if (voyager >= 10000) {
                binding.length.text = String.format("%.1fkm", voyager / 1000)
            } else {
                binding.length.text = "${voyager}m"
            }
        }
    }

    fun setPhotoCount(count: Int) {
        binding.photoCount.text = count.toString()
    }

    fun setEstimatedTime(time: Int) {
        // Util.secondsToMinuteOrHours converts the seconds, and its result is shown through
        // toString().
        binding.estimatedTime.text = Util.secondsToMinuteOrHours(time).toString()
    }

    @SuppressLint("SetTextI18n")
    fun notifyWaypointData(voyager: Double, count: Int, time: Int) {
        binding.waypointCount.text = count.toString()
        this.voyager = voyager
        if (UnitManager.getInstance().currentUnit == UnitManager.UnitType.IMPERIAL) {
            val value = UnitManager.getInstance().getValueFromMetricByLength(voyager.toFloat())
            if (value >= 1000) {
                binding.length.text = String.format("%.1fkft", value / 1000)
            } else {
                binding.length.text = String.format("%.1fft", value)
            }
        } else {
            if (voyager >= 10000) {
                binding.length.text = String.format("%.1fkm", voyager / 1000)
            } else {
                binding.length.text = "${voyager}m"
            }
        }
        binding.estimatedTime.text = Util.secondsToMinuteOrHours(time).toString()
    }
}
