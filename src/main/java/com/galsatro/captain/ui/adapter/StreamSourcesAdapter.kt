/*
 * Offers the stream sources reported by the video stream manager as checkboxes, pre-checking those
 * already attached to the primary and secondary video channels. initData loads both lists but does
 * not notify the adapter, so it must run before the list is shown or be followed by a refresh.
 * Toggling a box edits the selected list and redraws all rows, so enabled states follow the count.
 */
package com.galsatro.captain.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import dji.v5.common.video.channel.VideoChannelType
import dji.v5.common.video.stream.StreamSource
import dji.v5.manager.datacenter.MediaDataCenter

class StreamSourcesAdapter : RecyclerView.Adapter<StreamSourcesAdapter.StreamSourcesViewHolder>() {

    private var dataList = mutableListOf<StreamSource>()
    private var selectStreamSources = mutableListOf<StreamSource>()

    @SuppressLint("NotifyDataSetChanged")
    fun initData() {
        // The list is cleared before the null check, so a null source list leaves the adapter
        // empty.
        dataList.clear()
        val mVideoStreamManager = MediaDataCenter.getInstance().videoStreamManager
        val list = mVideoStreamManager.availableStreamSources
        if (null != list) {
            dataList.clear()
            dataList.addAll(list)
        }
        selectStreamSources.clear()
        val videoChannel =
            mVideoStreamManager.getAvailableVideoChannel(VideoChannelType.PRIMARY_STREAM_CHANNEL)
        val videoChannel2 =
            mVideoStreamManager.getAvailableVideoChannel(VideoChannelType.SECONDARY_STREAM_CHANNEL)
        videoChannel?.streamSource?.run {
            this@StreamSourcesAdapter.selectStreamSources.add(this)
        }
        videoChannel2?.streamSource?.run {
            this@StreamSourcesAdapter.selectStreamSources.add(this)
        }
    }

    inner class StreamSourcesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: CheckBox = view.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamSourcesViewHolder {
        return StreamSourcesViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_stream_sources_select, parent, false)
        )
    }

    override fun onBindViewHolder(holder: StreamSourcesViewHolder, position: Int) {
        val source = dataList[position]
        val typeName = source.physicalDeviceType.deviceType
        holder.name.text = typeName
        val contains = selectStreamSources.contains(source)

        holder.name.isChecked = contains

        // At most two sources can be selected; unselected ones are disabled once two are chosen
        holder.name.isEnabled = true
        if (!contains) {
            if (selectStreamSources.size == 2) {
                // Example: with two sources selected, an unchecked third row binds disabled.
                // Unchecking one drops the count to 1, and the redraw enables the third row again.
                holder.name.isEnabled = false
            }
        }

        holder.name.setOnCheckedChangeListener { button, booleanValue ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            if (!booleanValue) {
                // Removal matches by physical device position rather than by object, so every
                // entry with the same position is dropped.
                selectStreamSources.removeIf {
                    it.physicalDevicePosition == source.physicalDevicePosition
                }
            } else {
                selectStreamSources.add(source)
            }

            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = dataList.size
}
