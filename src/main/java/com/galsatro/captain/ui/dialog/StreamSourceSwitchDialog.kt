/*
 * Lets the user pick one or two video stream sources from the DJI video stream manager and hands
 * that choice to the caller. It uses the same checkbox layout as the change dialog, with the box
 * mapping NOSE→fpv, PORTSIDE→left, STARBOARD→right and UPSIDE→up. initGimbal shows a box for each
 * available source and ticks the positions that currently have video channels. On confirm the
 * ticked boxes are turned back into StreamSource objects from a fresh read of the available list
 * and checked for count. Only a valid list of one or two goes to Event.onConfirm, and the dialog
 * changes no stream itself.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import com.galsatro.captain.R
import dji.v5.common.video.stream.PhysicalDevicePosition
import dji.v5.common.video.stream.StreamSource
import dji.v5.manager.datacenter.MediaDataCenter

/**
 * event receives the chosen sources only after they pass both count checks.
 */
class StreamSourceSwitchDialog(context: Context, val event: Event) : BaseDialog(context) {

    private var fpvCheck: CheckBox? = null
    private var gimbalLeftCheck: CheckBox? = null
    private var gimbalRightCheck: CheckBox? = null
    private var gimbalUpCheck: CheckBox? = null

    override fun bindLayout(): Int {
        return R.layout.dialog_stream_source_switch
    }

    /**
     * Each box is labelled with the source's physicalDeviceType. If the source list is null, no
     * box is shown; if the channel list is null, none is ticked.
     */
    private fun initGimbal() {
        MediaDataCenter.getInstance().videoStreamManager.availableStreamSources?.forEach {
            when (it.physicalDevicePosition) {
                PhysicalDevicePosition.NOSE -> {
                    fpvCheck?.visibility = View.VISIBLE
                    fpvCheck?.text = it.physicalDeviceType.toString()
                }
                PhysicalDevicePosition.PORTSIDE -> {
                    gimbalLeftCheck?.visibility = View.VISIBLE
                    gimbalLeftCheck?.text = it.physicalDeviceType.toString()

                }
                PhysicalDevicePosition.STARBOARD -> {
                    gimbalRightCheck?.visibility = View.VISIBLE
                    gimbalRightCheck?.text = it.physicalDeviceType.toString()

                }
                PhysicalDevicePosition.UPSIDE -> {
                    gimbalUpCheck?.visibility = View.VISIBLE
                    gimbalUpCheck?.text = it.physicalDeviceType.toString()
                }
                else -> {
                }
            }
        }
        // A channel whose streamSource is null yields a null position and falls through to else,
        // so it ticks nothing.
        MediaDataCenter.getInstance().videoStreamManager.availableVideoChannels?.forEach {
            when (it.streamSource?.physicalDevicePosition) {
                PhysicalDevicePosition.NOSE -> {
                    fpvCheck?.isChecked = true
                }
                PhysicalDevicePosition.PORTSIDE -> {
                    gimbalLeftCheck?.isChecked = true
                }
                PhysicalDevicePosition.STARBOARD -> {
                    gimbalRightCheck?.isChecked = true
                }
                PhysicalDevicePosition.UPSIDE -> {
                    gimbalUpCheck?.isChecked = true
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
        initGimbal()
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val isFpvChecked = fpvCheck?.isChecked ?: false
            val isLeftChecked = gimbalLeftCheck?.isChecked ?: false
            val isRightChecked = gimbalRightCheck?.isChecked ?: false
            val isUpChecked = gimbalUpCheck?.isChecked ?: false
            val selectedStreamDeviceList = mutableListOf<StreamSource>()
            // Read again at click time rather than reused from initGimbal. A ticked box whose
            // position has no source now finds nothing and adds nothing.
            val availableStreamSources =
                MediaDataCenter.getInstance().videoStreamManager.availableStreamSources
            // FPV is appended, while UP, RIGHT and LEFT are each inserted at index 0, so the
            // result runs LEFT, RIGHT, UP, FPV. For example, ticking FPV and left gives [PORTSIDE,
            // NOSE].
            if (isFpvChecked) {
                availableStreamSources?.firstOrNull {
                    it.physicalDevicePosition == PhysicalDevicePosition.NOSE
                }?.let {
                    selectedStreamDeviceList.add(it)
                }
            }
            if (isUpChecked) {
                availableStreamSources?.firstOrNull {
                    it.physicalDevicePosition == PhysicalDevicePosition.UPSIDE
                }?.let {
                    selectedStreamDeviceList.add(0, it)
                }
            }
            if (isRightChecked) {
                availableStreamSources?.firstOrNull {
                    it.physicalDevicePosition == PhysicalDevicePosition.STARBOARD
                }?.let {
                    selectedStreamDeviceList.add(0, it)
                }
            }
            if (isLeftChecked) {
                availableStreamSources?.firstOrNull {
                    it.physicalDevicePosition == PhysicalDevicePosition.PORTSIDE
                }?.let {
                    selectedStreamDeviceList.add(0, it)
                }
            }

            // The count is taken after mapping, so a ticked box with no source does not count. For
            // example, two ticks where one source has gone leaves size 1, which passes.
            if (selectedStreamDeviceList.size > 2) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_stream_source_more_than_two_tips),
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnClickListener
            }

            // This also catches ticked boxes that all failed to map to a source.
            if (selectedStreamDeviceList.isEmpty()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_stream_source_empty_tips),
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnClickListener
            }
            // The callback runs before dismiss, with a list of size 1 or 2 in the order built
            // above.
            event.onConfirm(selectedStreamDeviceList)
            dismiss()
        }
    }

    interface Event {
        fun onConfirm(streamList: List<StreamSource>)
    }
}
