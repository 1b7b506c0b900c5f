/*
 * Drives the obstacle-avoidance settings screen through DJI's KeyManager and a
 * PerceptionViewModel. User choices on the action tabs, direction tabs and two switches go to the
 * view model. Live data observers push the aircraft's state back into those widgets. A tag on each
 * switch marks programmatic changes, so that state pushed by an observer is not sent back as a new
 * request. A product-type listener refills the action tabs and reloads the view model data
 * whenever a product type is reported. onDestroy removes that listener and any pending re-enable
 * runnable.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsatro.captain.R
import com.galsatro.captain.databinding.FragmentAvoidanceSettingBinding
import com.galsatro.captain.ui.viewmodel.PerceptionViewModel
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.perception.data.ObstacleAvoidanceType
import dji.v5.manager.aircraft.perception.data.PerceptionDirection
import kotlin.collections.arrayListOf

class AvoidanceSettingFragment : HEQBaseFragment<PerceptionViewModel, FragmentAvoidanceSettingBinding>() {
    
    /**
     * Main-thread handler used only to post actionLazyEnableRunnable; onDestroy removes it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun initAvoidanceData(productType: ProductType) {
        val ACTION_LIST = arrayListOf(
            getString(R.string.app_avoidance_brake),
            getString(R.string.app_avoidance_off),
        )

        binding.action.setTexts(ACTION_LIST)
        binding.action.setTabSelectListener { _, formUser, index ->
            if (!formUser) return@setTabSelectListener
            // After each user choice the action tabs stay disabled until the runnable runs 1000 ms
            // later, which spaces out repeated avoidance-type requests.
            binding.action.isEnabled = false
            handler.postDelayed(actionLazyEnableRunnable, 1000)
            // Indices follow ACTION_LIST order: 0 is brake and 1 is the off label, mapped to
            // CLOSE.
            when (index) {
                0 -> {
                    Log.e("TAG", "onTabSelect: ObstacleAvoidanceType.BRAKE")

                    viewModel.setObstacleAvoidanceType(ObstacleAvoidanceType.BRAKE)
                }
                1 -> viewModel.setObstacleAvoidanceType(ObstacleAvoidanceType.CLOSE)
                2 -> viewModel.setObstacleAvoidanceType(ObstacleAvoidanceType.BYPASS)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            this.viewModel = this@AvoidanceSettingFragment.viewModel
            // The labels are set here as well, so the tabs show text before any product type has
            // been reported.
            val ACTION_LIST = arrayListOf(
                getString(R.string.app_avoidance_brake),
                getString(R.string.app_avoidance_off),
            )
            action.setTexts(ACTION_LIST)

            registerProductTypeListener()

            binding.directionActive.setTexts(
                arrayListOf(
                    getString(R.string.app_avoidance_horizontal),
                    getString(R.string.app_avoidance_upward),
                    getString(R.string.app_avoidance_downward),
                )
            )
            // The horizontal tab starts selected.
            binding.directionActive.selectItem(0)
            // Each avoidance widget is bound to its direction in a posted block, after this setup
            // pass finishes.
            binding.directionActive.post {
                binding.horizontalAvoidance.setDirection(PerceptionDirection.HORIZONTAL)
                binding.upwardAvoidance.setDirection(PerceptionDirection.UPWARD)
                binding.downwardAvoidance.setDirection(PerceptionDirection.DOWNWARD)
            }

            // Tab indices map to directions in the same order as the labels set above.
            binding.directionActive.setTabSelectListener { _, _, index ->
                when (index) {
                    0 -> this@AvoidanceSettingFragment.viewModel.setDirection(PerceptionDirection.HORIZONTAL)
                    1 -> this@AvoidanceSettingFragment.viewModel.setDirection(PerceptionDirection.UPWARD)
                    2 -> this@AvoidanceSettingFragment.viewModel.setDirection(PerceptionDirection.DOWNWARD)
                }
            }

            enableVision.setOnCheckedChangeListener { button, checked ->
                if (button.tag == null) {
                    // The connection key is read synchronously, and a null value counts as
                    // disconnected. In that case only a toast is shown and nothing is sent to the
                    // view model.
                    val result = KeyManager.getInstance().getValue(FlightControllerKey.KeyConnection.create()) ?: false
                    if (!result) {
                        ToastUtils.showLong(getString(R.string.app_device_disconnected))
                    } else {
                        this@AvoidanceSettingFragment.viewModel.setVisionPositioningEnabled(checked)
                    }
                }

            }
            enableAccurateLanding.setOnCheckedChangeListener { button, checked ->
                if (button.tag == null) {
                    val result = KeyManager.getInstance().getValue(FlightControllerKey.KeyConnection.create()) ?: false
                    if (!result) {
                        ToastUtils.showLong(getString(R.string.app_device_disconnected))
                    } else {
                        this@AvoidanceSettingFragment.viewModel.setPrecisionLandingEnabled(checked)
                    }
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Maps the reported type onto the action tabs. BYPASS has no tab, so it leaves the current
        // selection unchanged.
        viewModel.obstacleAvoidanceTypeLiveData.observe(viewLifecycleOwner, {
            if (it == null) return@observe
            when (it) {
                ObstacleAvoidanceType.BRAKE -> binding.action.selectItem(0)
                ObstacleAvoidanceType.BYPASS -> {

                }
                ObstacleAvoidanceType.CLOSE -> binding.action.selectItem(1)
            }
        })
        binding.run {
            this@AvoidanceSettingFragment.viewModel.visionPositioningEnabledLiveData.observe(viewLifecycleOwner, {
                if (it != null) {
                    // The tag is set before isChecked and cleared after it, so the change listener
                    // skips this programmatic update.
                    enableVision.tag = "user"
                    enableVision.isChecked = it
                    enableVision.tag = null
                }
            })
            // Same tag guard as the vision switch, applied to the precision-landing switch.
            this@AvoidanceSettingFragment.viewModel.precisionLandingEnabledLiveData.observe(viewLifecycleOwner, {
                if (it != null) {
                    enableAccurateLanding.tag = "user"
                    enableAccurateLanding.isChecked = it
                    enableAccurateLanding.tag = null
                }
            })
        }
    }


    /**
     * Held as one instance so that postDelayed and removeCallbacks refer to the same runnable.
     */
    private val actionLazyEnableRunnable = Runnable { binding.action.isEnabled = true }

    /** 注册ProductType监听 */
    private fun registerProductTypeListener() {
        // The listener is registered with this fragment as holder, which is what
        // cancelListen(this) in onDestroy removes. Null product types are ignored.
        KeyManager.getInstance().listen(
            ProductKey.KeyProductType.create(), this,
            object : CommonCallbacks.KeyListener<ProductType> {
                override fun onValueChange(oldValue: ProductType?, newValue: ProductType?) {
                    newValue?.let {
                        initAvoidanceData(it)
                        viewModel.initViewModeData()
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending re-enable so the runnable does not touch the binding after destruction.
        handler.removeCallbacks(actionLazyEnableRunnable)
        KeyManager.getInstance().cancelListen(this)
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_avoidance_setting
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun onRemoteControlConnect(isConnect: Boolean) {
    }

    override fun onFlightControlConnect(isConnect: Boolean) {
    }
}
