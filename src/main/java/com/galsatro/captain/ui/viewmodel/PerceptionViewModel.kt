/*
 * Exposes the aircraft's perception settings (obstacle avoidance type, vision positioning and
 * precision landing) as LiveData for a UI, and passes the UI's changes to the SDK's perception
 * manager. Each setting has a getter that posts the value read from the aircraft and a setter that
 * posts a value only when its callback returns. initViewModeData runs the three getters, but only
 * while the flight controller reports a connection. A separate direction value and its tip string
 * are kept in step by setDirection. Every update goes through postValue, so SDK callback threads
 * can write it and observers receive it on the main thread.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.rui.mvvmlazy.base.BaseViewModel
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.perception.PerceptionManager
import dji.v5.manager.aircraft.perception.data.ObstacleAvoidanceType
import dji.v5.manager.aircraft.perception.data.PerceptionDirection
import dji.v5.manager.interfaces.IPerceptionManager

class PerceptionViewModel : BaseViewModel() {
    /**
     * Shared SDK singleton; every get and set below goes through it and answers asynchronously
     * through a callback.
     */
    private val perceptionManager: IPerceptionManager = PerceptionManager.getInstance()

    val obstacleAvoidanceTypeLiveData = MutableLiveData<ObstacleAvoidanceType>()
    val obstacleAvoidanceEnabledLiveData = MutableLiveData<Boolean>()
    val visionPositioningEnabledLiveData = MutableLiveData<Boolean>()
    val precisionLandingEnabledLiveData = MutableLiveData<Boolean>()
    /**
     * Localized tip text for the current direction; only setDirection writes it.
     */
    val perceptionDirectionTipsLiveData = MutableLiveData<String>()

    val direction = MutableLiveData(PerceptionDirection.HORIZONTAL)

    init {
        // Needed so the tip for the starting direction is posted as well; the field default alone
        // leaves the tip LiveData empty.
        setDirection(PerceptionDirection.HORIZONTAL)
    }

    /**
     * Posts the direction, then picks one of three tip strings to match it.
     */
    fun setDirection(direction: PerceptionDirection) {
        this.direction.postValue(direction)

        when (direction) {
            PerceptionDirection.HORIZONTAL -> perceptionDirectionTipsLiveData.postValue(App.application.getString(R.string.app_avoidance_horizontal_tip))
            PerceptionDirection.UPWARD -> perceptionDirectionTipsLiveData.postValue(App.application.getString(R.string.app_avoidance_upward_tip))
            PerceptionDirection.DOWNWARD -> perceptionDirectionTipsLiveData.postValue(App.application.getString(R.string.app_avoidance_downward_tip))
        }

    }

    fun initViewModeData() {
        // Reads the connection key with false as the default, so with no connection or no cached
        // value no request is sent and every setting LiveData keeps its old value.
        if (!KeyManager.getInstance().getValue(FlightControllerKey.KeyConnection.create(), false)) {
            return
        }
        getObstacleAvoidanceType()
        getVisionPositioningEnabled()
        getPrecisionLandingEnabled()
    }

    /**
     * 设置避障模式
     * @param obstacleAvoidanceType ObstacleAvoidanceType
     */
    fun setObstacleAvoidanceType(obstacleAvoidanceType: ObstacleAvoidanceType) {
        // Neither LiveData changes until the callback returns.
        perceptionManager.setObstacleAvoidanceType(
            obstacleAvoidanceType,
            object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    obstacleAvoidanceTypeLiveData.postValue(obstacleAvoidanceType)
                    // Avoidance counts as enabled for every type except CLOSE, which posts false.
                    obstacleAvoidanceEnabledLiveData.postValue(obstacleAvoidanceType != ObstacleAvoidanceType.CLOSE)
                }

                override fun onFailure(error: IDJIError) {
                    // Reposts the current value so observers redraw the previous type, e.g. a
                    // switch moved to CLOSE goes back; the enabled flag is left as it was.
                    obstacleAvoidanceTypeLiveData.postValue(obstacleAvoidanceTypeLiveData.value)
                }

            })
    }

    /**
     * 获取避障模式
     */
    fun getObstacleAvoidanceType() {
        perceptionManager.getObstacleAvoidanceType(object :
            CommonCallbacks.CompletionCallbackWithParam<ObstacleAvoidanceType> {
            // A failure is ignored, which leaves the last posted type in place.
            override fun onFailure(error: IDJIError) {

            }

            override fun onSuccess(t: ObstacleAvoidanceType?) {
                // A null result posts nothing.
                t ?: return
                obstacleAvoidanceTypeLiveData.postValue(t)
            }

        })
    }

    /**
     * 设置是否启用视觉定位
     * @param enable Boolean 启用/禁用
     */
    fun setVisionPositioningEnabled(enable: Boolean) {
        perceptionManager.setVisionPositioningEnabled(
            enable,
            object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    visionPositioningEnabledLiveData.postValue(enable)
                }

                override fun onFailure(error: IDJIError) {
                    // Posts the opposite of the request, e.g. a failed enable posts false, so a
                    // toggle returns to its prior position.
                    visionPositioningEnabledLiveData.postValue(!enable)
                }

            })
    }

    /**
     * 获取视觉定位状态
     */
    fun getVisionPositioningEnabled() {
        perceptionManager.getVisionPositioningEnabled(object :
            CommonCallbacks.CompletionCallbackWithParam<Boolean> {
            override fun onSuccess(t: Boolean?) {
                t ?: return
                visionPositioningEnabledLiveData.postValue(t)
            }

            override fun onFailure(error: IDJIError) {

            }

        })
    }

    /**
     * 设置是否启用视觉精准降落
     * @param enable Boolean
     */
    fun setPrecisionLandingEnabled(enable: Boolean) {
        perceptionManager.setPrecisionLandingEnabled(
            enable,
            object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    precisionLandingEnabledLiveData.postValue(enable)
                }

                override fun onFailure(error: IDJIError) {
                    // As with vision positioning, a failure posts the opposite of enable.
                    precisionLandingEnabledLiveData.postValue(!enable)
                }

            })
    }

    /**
     * 获取视觉精准降落状态
     */
    fun getPrecisionLandingEnabled() {
        perceptionManager.getPrecisionLandingEnabled(object :
            CommonCallbacks.CompletionCallbackWithParam<Boolean> {
            override fun onSuccess(t: Boolean?) {
                // Null results and failures both leave this LiveData unchanged.
                t ?: return
                precisionLandingEnabledLiveData.postValue(t)
            }

            override fun onFailure(error: IDJIError) {

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyManager.getInstance().cancelListen(this)
    }


}
