/*
 * Shows a list of payload types and reports the user's pick on the default EventBus as a
 * PayloadSelectEvent. The list comes from a new DeviceInfoModel's payloadInfo and keeps only the
 * types named in payloadArray(). setSelect marks the current type in the adapter and stores an
 * index that is sent back in the event. It should therefore be called before the user picks.
 * Picking an item or pressing close dismisses the popup.
 */
package com.galsatro.captain.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.data.event.PayloadSelectEvent
import com.galsatro.captain.databinding.WidgetPayloadSelectBinding
import com.galsatro.captain.ui.adapter.PayloadAdapter
import com.galsatro.captain.ui.models.DeviceInfoModel
import org.greenrobot.eventbus.EventBus

class PayloadSelectPopup(val context: Context) : PopupWindow(context) {

    private val binding = WidgetPayloadSelectBinding.inflate(LayoutInflater.from(context), null, true)
    private val adapter = PayloadAdapter()
    private val payloadArray = payloadArray()

    init {
        contentView = binding.root
        isOutsideTouchable = true
        @Suppress("DEPRECATION")
        setBackgroundDrawable(context.getDrawable(R.drawable.app_bg_btn_tran))
        init()
    }

    private fun init() {
        contentView.setOnClickListener {
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setData(payloadArray)
        adapter.setEvent(object : PayloadAdapter.ClickEvent {
            override fun onSelect(position: Int, payloadInfo: PayloadInfo) {
                payloadArray[position]
                EventBus.getDefault()
                    .post(PayloadSelectEvent(1, payloadInfo.type,index))
                dismiss()
            }
        })
        binding.recyclerView.adapter = adapter
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This initializer runs after the init block, but init() only registers the callback that
     * reads index later.
     */
    private var index=0

    fun setSelect(type: PayloadType,index:Int) {
        adapter.setSelect(type)
        this.index=index
    }

    private fun payloadArray(): List<PayloadInfo> {
        return DeviceInfoModel().payloadInfo.filter {
            // Entries of any type not listed here are never offered.
            it.type=== PayloadType.UNKNOWN
                    || it.type=== PayloadType.ZenmuseZ30
                    || it.type=== PayloadType.ZenmuseH20
                    || it.type=== PayloadType.ZenmuseH20N
                    || it.type=== PayloadType.ZenmuseH30
                    || it.type=== PayloadType.ZenmuseH30T
                    || it.type=== PayloadType.ZenmuseH20T
                    || it.type=== PayloadType.ZenmuseXT2
                    || it.type=== PayloadType.ZenmuseXTS
                    || it.type=== PayloadType.ZenmuseP1
                    || it.type=== PayloadType.CH4
                    || it.type=== PayloadType.ZenmuseL1
        }.toMutableList()
    }
}
