/*
 * Shows a start label for each of five elevation levels and an end label for the fifth. Each label
 * is a group altitude plus a height offset, converted to the current display unit.
 * setElevationGroupList stores the groups and the offset, and changeHeight replays the stored
 * groups with a new offset. While attached, a unit subscription redraws with the stored height,
 * and detaching disposes it.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsatro.captain.data.bean.ElevationGroup
import com.galsatro.captain.data.enums.ElevationLevel
import com.galsatro.captain.databinding.WidgetElevationBarBinding

import dji.v5.ux.core.util.UnitManager

import io.reactivex.rxjava3.disposables.Disposable

import kotlin.math.roundToInt

class ElevationBarWidget(context:Context,attributeSet: AttributeSet):ConstraintLayout(context,attributeSet){
    val binding = WidgetElevationBarBinding.inflate(LayoutInflater.from(context),this,true)
    private val elevationGroupList:MutableList<ElevationGroup> = mutableListOf()
    private var unitDispose: Disposable? = null
    /**
     * Offset added to every group's min and max altitude before conversion from metric; it starts
     * at 0.
     */
    private var height = 0f
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redraw the labels whenever the display unit changes
        unitDispose =UnitManager.getInstance().unitFlowable
            .doOnError { obj: Throwable -> obj.printStackTrace() }
            .subscribe { changeHeight(height) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unitDispose?.dispose()
    }

    fun setElevationGroupList(elevationGroupList: List<ElevationGroup>, height: Float){
        // When called from changeHeight the argument is a copy, so clearing the field here does
        // not empty the list being read.
        this.elevationGroupList.clear()
        this.elevationGroupList.addAll(elevationGroupList)
        this.height = height
        // Levels missing from the list keep a plain "0" with no unit string.
        binding.levelOneStart.text = "0"
        binding.levelTwoStart.text = "0"
        binding.levelThreeStart.text = "0"
        binding.levelFourStart.text = "0"
        binding.levelFiveStart.text = "0"
        binding.levelFiveEnd.text = "0"
        val unitStr = UnitManager.getInstance().getUintStrByLength(UnitManager.getInstance().currentUnit)
        elevationGroupList.forEach {
            // Example: minAltitude 20 and height 30 give 50 metric; if the current unit turns 50
            // into 164.04, the label reads 164 followed by the unit string.
            val start = UnitManager.getInstance().getValueFromMetricByLength(it.minAltitude+height)
            val end = UnitManager.getInstance().getValueFromMetricByLength(it.maxAltitude+height)
            // Only LEVEL_5 uses the end value; for the other levels maxAltitude is ignored. If two
            // groups share a level, the later one overwrites the label.
            when(it.level){
                ElevationLevel.LEVEL_1->{
                    binding.levelOneStart.text = "${start.roundToInt()}${unitStr}"
                }
                ElevationLevel.LEVEL_2->{
                    binding.levelTwoStart.text = "${start.roundToInt()}${unitStr}"
                }
                ElevationLevel.LEVEL_3->{
                    binding.levelThreeStart.text = "${start.roundToInt()}${unitStr}"
                }
                ElevationLevel.LEVEL_4->{
                    binding.levelFourStart.text = "${start.roundToInt()}${unitStr}"
                }
                ElevationLevel.LEVEL_5->{
                    binding.levelFiveStart.text = "${start.roundToInt()}${unitStr}"
                    binding.levelFiveEnd.text = "${end.roundToInt()}${unitStr}"
                }
                else->{}
            }
        }
    }
    fun changeHeight(height:Float){
        // The copy is required because setElevationGroupList clears the field before adding;
        // passing the field itself would leave it empty.
        val newList = mutableListOf<ElevationGroup>()
        newList.addAll(elevationGroupList)
        setElevationGroupList(newList,height)
    }
}
