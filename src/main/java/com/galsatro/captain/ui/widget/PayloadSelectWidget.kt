/*
 * A slide-in panel that lists the device's payloads, filtered to a fixed set of types, and
 * highlights the current type through setSelect(). Tapping an item posts a PayloadSelectEvent with
 * that item's type and the index last passed to setSelect(), then hides the panel; the close
 * button also hides it. The panel enters and leaves on the right side, and its visibility switches
 * immediately.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.data.event.PayloadSelectEvent
import com.galsatro.captain.databinding.WidgetPayloadSelectBinding
import com.galsatro.captain.ui.adapter.PayloadAdapter
import com.galsatro.captain.ui.models.DeviceInfoModel

import org.greenrobot.eventbus.EventBus

class PayloadSelectWidget(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    interface Pay {

    }

    private val binding = WidgetPayloadSelectBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = PayloadAdapter()
    /**
     * Built once, when the widget is constructed, from a new DeviceInfoModel, so later attaches
     * reuse the same list.
     */
    private val payloadArray = payloadArray()
    /**
     * Stays 0 until setSelect() runs, and is passed unchanged in the posted event.
     */
    private var index = 0


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An empty listener makes the panel clickable, so taps on its background are consumed
        // instead of reaching views beneath it.
        setOnClickListener {  }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setData(payloadArray)
        adapter.setEvent(object : PayloadAdapter.ClickEvent {
            override fun onSelect(position: Int, payloadInfo: PayloadInfo) {
                val info = payloadArray[position]
                // The event takes its type from the adapter's payloadInfo and its index from the
                // stored field.
                EventBus.getDefault().post(PayloadSelectEvent(1, payloadInfo.type, index))
                hide()
            }

        })
        binding.recyclerView.adapter = adapter
        binding.close.setOnClickListener{
            hide()
        }
    }

    // Keeps only the payloads whose type is one of the listed ones
    private fun payloadArray(): MutableList<PayloadInfo> {
        return DeviceInfoModel().payloadInfo.filterNot { payload ->
            payload.type != PayloadType.UNKNOWN &&
                    payload.type != PayloadType.ZenmuseZ30 &&
                    payload.type != PayloadType.ZenmuseH20 &&
                    payload.type != PayloadType.ZenmuseH20N &&
                    payload.type != PayloadType.ZenmuseH20T &&
                    payload.type != PayloadType.ZenmuseH30 &&
                    payload.type != PayloadType.ZenmuseH30T &&
                    payload.type != PayloadType.ZenmuseXT2 &&
                    payload.type != PayloadType.ZenmuseXTS &&
                    payload.type != PayloadType.ZenmuseP1 && payload.type != PayloadType.CH4 && payload.type != PayloadType.ZenmuseL1
        }.toMutableList()
    }

    /**
     * Call before show() so the highlighted row and the index sent with a selection are current.
     */
    fun setSelect(type: PayloadType,index:Int) {
        adapter.setSelect(type)
        this.index = index
    }

    fun show() {
        if (visibility == VISIBLE) {
            return
        }
        visibility = View.VISIBLE
        animation = AnimationUtils.makeInAnimation(context, false)
    }

    fun hide() {
        if (visibility == View.GONE) {
            return
        }
        visibility = View.GONE
        animation = AnimationUtils.makeOutAnimation(context, true)
    }

}
