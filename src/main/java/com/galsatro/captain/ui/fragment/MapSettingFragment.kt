/*
 * Shows the map settings screen: four switches (home marker, home direction, flight path, camera
 * yaw) and a three-tab bar that picks what the map centers on. Each onStart loads stored MMKV
 * values into the widgets before attaching listeners. A user change is saved under the key it was
 * read from and posted on the default EventBus as a MapSettingEvent whose type is that key. A view
 * tag fences off programmatic switch updates so that only user changes produce events.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galsatro.captain.R
import com.galsatro.captain.data.event.MapSettingEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.FragmentMapSettingBinding
import com.galsatro.captain.ui.viewmodel.EmptyViewModel
import com.suke.widget.SwitchButton
import com.suke.widget.SwitchButton.OnCheckedChangeListener
import devlight.io.library.ntb.NavigationTabBar.Model
import devlight.io.library.ntb.NavigationTabBar.OnTabBarSelectedIndexListener
import dji.v5.ux.map.MapWidget.MapCenterLock
import org.greenrobot.eventbus.EventBus

class MapSettingFragment :
    HEQBaseFragment<EmptyViewModel, FragmentMapSettingBinding>(),
    OnCheckedChangeListener {

    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_map_setting
    }

    override fun initVariableId(): Int {
        return 7
    }

    /**
     * Switches load before the tab bar, and both steps run again on every onStart, so the widgets
     * always show the stored values when the screen returns.
     */
    override fun onStart() {
        super.onStart()
        initCustomSetting()
        initMapCenter()
    }

    /**
     * The order of these models fixes what each index means in onEndTabSelected and in the stored
     * "MapCenter" value: 0 aircraft, 1 home, 2 manual. Reordering them changes the meaning of
     * indexes that are already saved.
     */
    private fun initModels(): ArrayList<Model> {
        val models = ArrayList<Model>()
        models.add(
            Model.Builder(
                resources.getDrawable(R.mipmap.icon_uav_self),
                resources.getColor(R.color.color_FFA70B)
            ).title(requireContext().getString(R.string.app_aircraft)).build()
        )
        models.add(
            Model.Builder(
                resources.getDrawable(R.mipmap.marker_rth_position),
                resources.getColor(R.color.color_FFA70B)
            ).title("Home").build()
        )
        models.add(
            Model.Builder(
                resources.getDrawable(R.mipmap.ic_map_lock_none),
                resources.getColor(R.color.color_FFA70B)
            ).title(requireContext().getString(R.string.app_manual)).build()
        )
        return models
    }

    private fun initMapCenter() {
        binding.ntb.setIsTinted(false)
        binding.ntb.models = initModels()
        // The stored index is applied before the listener is attached, so restoring it on the
        // first onStart posts no event.
        binding.ntb.modelIndex = MMKVClient.decodeInt("MapCenter")
        binding.ntb.setOnTabBarSelectedIndexListener(object : OnTabBarSelectedIndexListener {
            override fun onStartTabSelected(model: Model?, index: Int) {

            }

            // Only the end of a tab change acts, and a null model is ignored without saving.
            // Example: tapping the third tab saves 2 and posts type "MapCenter" with
            // MapCenterLock.NONE.
            override fun onEndTabSelected(model: Model?, index: Int) {
                if (model == null) return
                val mapSettingEvent = MapSettingEvent()
                mapSettingEvent.type = "MapCenter"
                // An index outside 0–2 leaves msgClass unset, but the index is still saved and the
                // event is still posted.
                when (index) {
                    0 -> {
                        mapSettingEvent.msgClass = MapCenterLock.AIRCRAFT
                    }

                    1 -> {
                        mapSettingEvent.msgClass = MapCenterLock.HOME
                    }

                    2 -> {
                        mapSettingEvent.msgClass = MapCenterLock.NONE
                    }
                }
                MMKVClient.encode("MapCenter", index)
                EventBus.getDefault().post(mapSettingEvent)
            }
        })
    }

    // A non-null tag marks programmatic state changes, which onCheckedChanged ignores
    private fun initCustomSetting() {
        // Each switch follows the same three steps: set the tag, apply the stored value, clear the
        // tag. Clearing the tag is what lets later user toggles through.
        binding.homeVisible.tag = "user"
        // ShowHome, ShowHomeDirection and ShowFlyPath fall back to true when nothing is stored.
        // ShowCameraYaw uses decodeBool's own default.
        val isShowHome = MMKVClient.decodeBool("ShowHome", true)
        binding.homeVisible.isChecked = isShowHome
        binding.homeVisible.tag = null

        binding.homeOri.tag = "user"
        val isShowDireHome = MMKVClient.decodeBool("ShowHomeDirection", true)
        binding.homeOri.isChecked = isShowDireHome
        binding.homeOri.tag = null

        binding.flyPath.tag = "user"
        val isShowFlyPath = MMKVClient.decodeBool("ShowFlyPath", true)
        binding.flyPath.isChecked = isShowFlyPath
        binding.flyPath.tag = null

        binding.camYaw.tag = "user"
        val isShowCamYaw = MMKVClient.decodeBool("ShowCameraYaw")
        binding.camYaw.isChecked = isShowCamYaw
        binding.camYaw.tag = null

        // On later onStart calls these listeners are already attached, so only the tag guard keeps
        // reloads from posting events.
        binding.homeVisible.setOnCheckedChangeListener(this)
        binding.homeOri.setOnCheckedChangeListener(this)
        binding.flyPath.setOnCheckedChangeListener(this)
        binding.camYaw.setOnCheckedChangeListener(this)
    }

    /**
     * Maps each switch id to the same key that initCustomSetting reads. It posts the event with
     * that key as type and the new state in msgBoolean, then stores the state. A tagged view is
     * ignored. An unknown id builds an event but never posts it.
     */
    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        if (view == null) return
        if (view.tag == null) {
            val id = view.id
            val mapSettingEvent = MapSettingEvent()
            mapSettingEvent.msgBoolean = isChecked
            when (id) {
                R.id.home_visible -> {
                    mapSettingEvent.type = "ShowHome"
                    EventBus.getDefault().post(mapSettingEvent)
                    MMKVClient.encode("ShowHome", isChecked)
                }

                R.id.home_ori -> {
                    mapSettingEvent.type = "ShowHomeDirection"
                    EventBus.getDefault().post(mapSettingEvent)
                    MMKVClient.encode("ShowHomeDirection", isChecked)
                }

                R.id.fly_path -> {
                    mapSettingEvent.type = "ShowFlyPath"
                    EventBus.getDefault().post(mapSettingEvent)
                    MMKVClient.encode("ShowFlyPath", isChecked)
                }

                R.id.cam_yaw -> {
                    mapSettingEvent.type = "ShowCameraYaw"
                    EventBus.getDefault().post(mapSettingEvent)
                    MMKVClient.encode("ShowCameraYaw", isChecked)
                }
            }
        }
    }


}
