/*
 * A mission control panel with stop, execute and mode-switch buttons. changeStatus() maps an
 * integer execution status to the execute button's image and to which of the other two buttons are
 * shown. show() and hide() set visibility at once and then slide the panel in from the left or out
 * to the left. Each returns early if the panel is already in the target state.
 */
package com.galsatro.captain.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.databinding.WidgetMissionControlBinding

class MissionControlWidget(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    private val binding =
        WidgetMissionControlBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.airlineStop.setOnClickListener {

        }
        binding.airlineExecute.setOnClickListener {

        }

        binding.airlineModeSwitch.setOnClickListener {

        }
    }

    fun show() {
        if (visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE
        animation = AnimationUtils.makeInAnimation(context, true)
    }

    fun hide() {
        if (visibility == View.GONE) {
            return
        }
        // Unlike MapToolWidget, visibility becomes GONE before the out animation is assigned.
        visibility = View.GONE
        animation = AnimationUtils.makeOutAnimation(context, false)
    }

    @SuppressLint("CheckResult")
    fun changeStatus(executeStatus: Int) {
        // Status 1 shows the pause image, with stop visible and the switch hidden. Statuses 0 and
        // 3 show the active image, with stop hidden and the switch visible, and 3 also shows a
        // long finish toast. Status -1 shows the inactive image, and 2 shows the active image with
        // both stop and switch hidden. Any other value changes nothing.
        when (executeStatus) {
            1 -> {
                // Glide.with(this) ties the image load to this view's lifecycle.
                Glide.with(this)
                    .load(R.mipmap.mission_execution_pause)
                    .into(binding.airlineExecute)
                binding.airlineStop.visibility = View.VISIBLE
                binding.airlineModeSwitch.visibility = View.GONE
                Glide.with(this)
                    .load(R.mipmap.mission_execution_stop)
                    .into(binding.airlineStop)
            }

            0 -> {
                binding.airlineStop.visibility = View.GONE
                binding.airlineModeSwitch.visibility = View.VISIBLE
                Glide.with(this)
                    .load(R.mipmap.mission_edit_next_active)
                    .into(binding.airlineExecute)
            }

            -1 -> {
                binding.airlineStop.visibility = View.GONE
                binding.airlineModeSwitch.visibility = View.VISIBLE
                Glide.with(this)
                    .load(R.mipmap.mission_edit_next_inactive)
                    .into(binding.airlineExecute)
            }

            2 -> {
                binding.airlineStop.visibility = View.GONE
                binding.airlineModeSwitch.visibility = View.GONE
                Glide.with(this)
                    .load(R.mipmap.mission_edit_next_active)
                    .into(binding.airlineExecute)
            }

            3 -> {
                binding.airlineStop.visibility = View.GONE
                binding.airlineModeSwitch.visibility = View.VISIBLE
                Glide.with(this)
                    .load(R.mipmap.mission_edit_next_active)
                    .into(binding.airlineExecute)
                Toast.makeText(context,context.getString(R.string.app_airline_excute_finish),Toast.LENGTH_LONG).show()
            }
        }
    }
}
