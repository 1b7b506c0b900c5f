/*
 * Wraps the singleton waypoint mission manager for a screen: it pushes a KMZ file to the aircraft,
 * then starts, pauses, resumes or stops the mission by a name derived from that file's path. The
 * path stored by uploadMission is what startMission and stopMission later read, so an upload call
 * must come first or both return without acting. Three listeners are registered at construction
 * and feed LiveData fields with the execution state, mapped errors and the upload outcome. A user
 * interrupt seen after at least one waypoint update raises the breakpoint flag, which stopMission
 * clears on success.
 */
package com.galsatro.captain.ui.viewmodel.waypoint

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.galsatro.captain.data.bean.waypoint.KmzUploadInfo
import com.galsatro.captain.data.errors.HEQWaypointError
import com.galsatro.captain.data.errors.WaypointErrorType
import com.galsatro.captain.data.errors.WaypointErrors
import com.rui.mvvmlazy.base.BaseViewModel
import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.waypoint3.WaylineExecutingInfoListener
import dji.v5.manager.aircraft.waypoint3.WaypointActionListener
import dji.v5.manager.aircraft.waypoint3.WaypointMissionExecuteStateListener
import dji.v5.manager.aircraft.waypoint3.WaypointMissionManager
import dji.v5.manager.aircraft.waypoint3.model.WaylineExecutingInfo
import dji.v5.manager.aircraft.waypoint3.model.WaypointMissionExecuteState
import dji.v5.utils.common.FileUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class MissionViewModel : BaseViewModel() {
    val TAG = this::class.simpleName

    /**
     * Stays -1 until the first progress update of a run and is reset to -1 by startMission, so -1
     * means no waypoint has been reported yet.
     */
    var currentWaypointIndex = -1
        private set
    private var hadBreakPoint = false
    /**
     * Offset added to the index the aircraft reports; no code here changes it from 0, so a
     * reported index of 3 gives currentWaypointIndex 3.
     */
    private var startWaypointIndex = 0

    /**
     * Written with postValue from SDK callbacks, which lets them publish from whichever thread
     * delivers them.
     */
    var missionExecuteState = MutableLiveData<WaypointMissionExecuteState>()

    /**
     * Receives errors from the interrupt listener and from failed start and pause calls, each
     * mapped through WaypointErrors.getError.
     */
    var missionHEQError = MutableLiveData<HEQWaypointError>()

    /**
     * Assigned in the init block after the listeners are registered; it is only read by
     * startMission and stopMission, which run after construction.
     */
    private val WAYPOINT_FILE_TAG: String

    private var missionFilePath: String? = null
    private var startUploadAction = AtomicBoolean(false)
    val uploadMissionResult = MutableLiveData<KmzUploadInfo>()

    /**
     * Kept in fields so that removeMissionEvent can pass the same instances the singleton manager
     * registered.
     */
    private val waypointMissionExecuteStateListener =
        WaypointMissionExecuteStateListener {
            missionExecuteState.postValue(it)
        }

    /**
     * Action start and finish events are only logged; nothing here changes state in response to
     * them.
     */
    private val waypointActionListener: WaypointActionListener =
        object : WaypointActionListener {
            override fun onExecutionStart(actionId: Int) {
                Log.e(TAG, "onExecutionStart: $actionId ")
            }

            override fun onExecutionStart(actionGroup: Int, actionId: Int) {
                Log.e(TAG, "onExecutionStart: $actionGroup $actionId ")
            }

            override fun onExecutionFinish(actionId: Int, error: IDJIError?) {
                Log.e(TAG, "onExecutionFinish: $actionId $error")
            }

            override fun onExecutionFinish(
                actionGroup: Int,
                actionId: Int,
                error: IDJIError?
            ) {
                Log.e(TAG, "onExecutionFinish:$actionGroup $actionId $error")
            }
        }
    private val waylineExecutingInfoListener: WaylineExecutingInfoListener =
        object : WaylineExecutingInfoListener {
            override fun onWaylineExecutingInfoUpdate(excutingWaylineInfo: WaylineExecutingInfo?) {
                // A null update leaves the last known index unchanged.
                if (excutingWaylineInfo == null) return
                currentWaypointIndex = startWaypointIndex + excutingWaylineInfo.currentWaypointIndex
            }

            override fun onWaylineExecutingInterruptReasonUpdate(error: IDJIError?) {
                Log.e(TAG, "onWaylineExecutingInterruptReasonUpdate: $error")
                error?.let {
                    val error1 = WaypointErrors.getError(it)
                    missionHEQError.postValue(error1)
                    // Requiring an index above -1 means an interrupt that comes before any
                    // progress update in the run does not mark a breakpoint.
                    if (WaypointErrorType.USER_INTERRUPT == error1.errorType
                        && currentWaypointIndex > -1
                    )
                        hadBreakPoint = true
                }
            }
        }

    // Runs after the listeners above are initialized so they are registered non-null
    init {
        // Registration happens on every construction; the manager keeps these references until
        // removeMissionEvent is called.
        setMissionEvent()

        WAYPOINT_FILE_TAG = ".kmz"
    }

    /**
     * 设置任务事件
     */
    private fun setMissionEvent() {
        WaypointMissionManager.getInstance()
            .addWaypointMissionExecuteStateListener(waypointMissionExecuteStateListener)
        WaypointMissionManager.getInstance()
            .addWaypointActionListener(waypointActionListener)
        WaypointMissionManager.getInstance()
            .addWaylineExecutingInfoListener(waylineExecutingInfoListener)
    }

    /**
     * 移除任务事件
     */
    fun removeMissionEvent() {
        WaypointMissionManager.getInstance()
            .removeWaypointMissionExecuteStateListener(waypointMissionExecuteStateListener)
        WaypointMissionManager.getInstance()
            .removeWaypointActionListener(waypointActionListener)
        WaypointMissionManager.getInstance()
            .removeWaylineExecutingInfoListener(waylineExecutingInfoListener)
    }

    /**
     * 上传任务文件
     * @param filePath 上传文件path
     */
    fun uploadMission(filePath: String) {
        // Stored before the push starts, so startMission can use this path even if the upload
        // later fails.
        missionFilePath = filePath
        startUploadAction.set(false)
        // One object is shared by all callbacks of this upload, so the state and progress set in
        // earlier updates are still there when success or failure posts it.
        val info = KmzUploadInfo()
        WaypointMissionManager
            .getInstance()
            .pushKMZFileToAircraft(
                missionFilePath,
                object :
                    CommonCallbacks.CompletionCallbackWithProgress<Double> {
                    // Progress updates only change the shared object; observers see it only when
                    // success or failure posts it.
                    override fun onProgressUpdate(progress: Double?) {
                        if (progress != null) {
                            val pro = progress.toDouble()
                            info.state = KmzUploadInfo.UploadState.Uploading
                            info.progress = progress
                        }
                    }

                    override fun onSuccess() {
                        info.state = KmzUploadInfo.UploadState.Success
                        // Forced to 1.0 so a success always reports full progress, whatever the
                        // last update held.
                        info.progress = 1.0
                        uploadMissionResult.postValue(info)
                    }

                    override fun onFailure(error: IDJIError) {
                        Log.e(TAG, "onFailure: $error")
                        info.state = KmzUploadInfo.UploadState.Failed
                        uploadMissionResult.postValue(info)
                    }
                }
            )
    }

    /**
     * 开始任务
     */
    fun startMission() {
        // Without an uploaded path there is no mission name, so the call returns without touching
        // the manager.
        val missionFilePath = missionFilePath ?: return
        // Reset before starting so the breakpoint rule in the interrupt listener waits for the
        // first update of this run.
        currentWaypointIndex = -1
        val substringAfterLast = File(missionFilePath).name
        val fileName = FileUtils.getFileName(missionFilePath, WAYPOINT_FILE_TAG)
        Log.e(TAG, "startMission: $fileName  $substringAfterLast")

        // Reads the connected product type; one specific type takes the overload that also
        // receives a list holding 0, while every other type starts with the file name only.
        if (KeyManager.getInstance().getValue(ProductKey.KeyProductType.create())
            == ProductType.DJI_MATRICE_400
        ) {
            WaypointMissionManager.getInstance()
                .startMission(fileName,
                    arrayListOf(0),
                    object : CommonCallbacks.CompletionCallback {
                        override fun onSuccess() {

                        }

                        override fun onFailure(error: IDJIError) {
                            Log.e(TAG, "onFailure: $error")
                            missionHEQError.postValue(WaypointErrors.getError(error))
                        }
                    })
        } else
            WaypointMissionManager.getInstance()
                .startMission(fileName,
                    object : CommonCallbacks.CompletionCallback {
                        // Success is not reported here; progress and state reach observers through
                        // the registered listeners.
                        override fun onSuccess() {

                        }

                        override fun onFailure(error: IDJIError) {
                            Log.e(TAG, "onFailure: $error")
                            missionHEQError.postValue(WaypointErrors.getError(error))
                        }
                    })

    }

    /**
     * 暂停任务。停止当前正在执行的航线。
     */
    fun pauseMission() {
        WaypointMissionManager.getInstance()
            .pauseMission(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                }

                // Pause failures are published as mapped errors, unlike stop and resume failures,
                // which are only logged.
                override fun onFailure(error: IDJIError) {
                    missionHEQError.postValue(WaypointErrors.getError(error))
                    Log.e(TAG, "onFailure: $error")
                }
            })
    }

    fun getHadBreakPoint(): Boolean {
        return hadBreakPoint
    }

    /**
     * Lets the UI clear or set the flag by hand, for example after deciding not to continue from
     * the breakpoint.
     */
    fun setHadBreakPoint(hadBreakPoint: Boolean) {
        this.hadBreakPoint = hadBreakPoint
    }

    /**
     * 停止任务。停止当前正在执行的航线。
     */
    fun stopMission() {

        val mf = missionFilePath

        // Returns on a null or empty path, so stop does nothing before an upload has been
        // requested.
        if (mf.isNullOrEmpty()) {
            return
        }
        val fileName = FileUtils.getFileName(missionFilePath, WAYPOINT_FILE_TAG)
        WaypointMissionManager.getInstance()
            .stopMission(fileName, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    // The flag is cleared only when the aircraft confirms the stop; a failed stop
                    // leaves it as it was.
                    hadBreakPoint = false
                }

                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "onFailure: $error")
                }
            })
    }


    /**
     * 恢复任务
     */
    fun recoverMission() {
        // Resumes whatever mission the manager holds paused; it does not use the stored path and
        // does not touch the breakpoint flag.
        WaypointMissionManager.getInstance()
            .resumeMission(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                }

                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "onFailure: $error")
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
