/*
 * Lets the user choose between street and satellite map styles. The choice is stored under the
 * "MapStyle" key in MMKV, with 1 for street and 2 for satellite, and a MapActionEvent is posted on
 * the default EventBus. When the popup is built, the stored style, 1 if unset, decides which
 * option is highlighted. Each click saves the choice, posts the event, swaps the highlight and
 * dismisses the popup.
 */
package com.galsatro.captain.ui.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.galsatro.captain.R
import com.galsatro.captain.data.event.MapActionEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import org.greenrobot.eventbus.EventBus

class MapStylePopup(context: Context) : PopupWindow(context) {
    /**
     * The same event object is reused for every post, and its action is overwritten first, so
     * anyone still holding it sees only the latest action.
     */
    private val event = MapActionEvent()
    private var styleStreet:TextView
    private var styleSatellite:TextView
    init {
        contentView = View.inflate(context,R.layout.app_popup_map_style,null)
        isOutsideTouchable = true
        @Suppress("DEPRECATION")
        setBackgroundDrawable(context.getDrawable(R.drawable.app_bg_btn_tran))
        styleStreet = contentView.findViewById(R.id.style_street)
        styleSatellite = contentView.findViewById(R.id.style_satellite)
        val style = MMKVClient.decodeInt("MapStyle", 1)
        // Any stored value other than 1 highlights satellite.
        if(style==1){
            styleStreet.setBackgroundColor(Color.parseColor("#8025AFA6"))
        }else{
            styleSatellite.setBackgroundColor(Color.parseColor("#8025AFA6"))
        }

        styleStreet.setOnClickListener {
            MMKVClient.encode("MapStyle",1)
            event.action=MapActionEvent.StyleStreet
            EventBus.getDefault().post(event)
            it.setBackgroundColor(Color.parseColor("#8025AFA6"))
            styleSatellite.setBackgroundColor(Color.parseColor("#80000000"))
            dismiss()
        }
        styleSatellite.setOnClickListener {
            MMKVClient.encode("MapStyle",2)
            event.action=MapActionEvent.StyleSatellite
            EventBus.getDefault().post(event)
            it.setBackgroundColor(Color.parseColor("#8025AFA6"))
            styleStreet.setBackgroundColor(Color.parseColor("#80000000"))
            dismiss()
        }
    }
}
