/*
 * Keeps one list of FPV, camera and payload slots and keeps it in step with DJI SDK key listeners
 * and the camera stream manager's available-camera updates. register attaches the listeners; on
 * each connection change the matching entry is found by its ComponentIndexType and its flags are
 * updated. On connect, asynchronous getValue reads fetch the name, version, serial number and
 * camera type. Each successful read that finds its entry pushes the same mutable list into a
 * BehaviorProcessor, whose subscribers get it debounced and on the main thread. cancelListener
 * detaches what register attached, keyed on this instance as listener holder.
 */
package com.galsatro.captain.data

import android.os.Build
import android.util.Log

import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.utils.Util

import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.GimbalKey
import dji.sdk.keyvalue.key.OnboardKey
import dji.sdk.keyvalue.key.PayloadKey
import dji.sdk.keyvalue.value.camera.CameraType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.payload.PayloadIndexType
import dji.v5.manager.datacenter.MediaDataCenter
import dji.v5.manager.interfaces.ICameraStreamManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ComponentManager {
    private val TAG = ComponentManager::class.simpleName

    /**
     * Holds the latest emitted list reference, so a new subscriber gets the current state at once
     * instead of waiting for the next change.
     */
    private val djiComponentInfoProcessor = BehaviorProcessor.create<List<DJIComponentInfo>>()
    /**
     * Bursts of updates are merged: if a connect triggers name, version and serial reads that all
     * succeed within 300 ms, subscribers see one emission carrying the final state. Subscribers
     * receive the same list object each time, not a snapshot.
     */
    val djiComponentInfoFlowable: Flowable<List<DJIComponentInfo>> = djiComponentInfoProcessor.debounce(300, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    /**
     * Mutated in place from SDK callbacks and also read by subscribers of the flowable; entries
     * are only ever looked up by componentIndexType, never added or removed after init.
     */
    val djiComponentInfoList = mutableListOf<DJIComponentInfo>()

    companion object {
        // Volatile so a manager built inside the synchronized block is fully visible to threads
        // that read instance without taking the lock.
        @Volatile
        private var instance: ComponentManager? = null
        fun getInstance(): ComponentManager {
            // Double-checked locking: the unlocked read avoids synchronizing once the manager
            // exists, and the second read inside the lock stops two racing threads from each
            // building one.
            var ins = instance
            if (ins == null) {
                synchronized(this) {
                    ins = instance
                    if (ins == null) {
                        ins = ComponentManager()
                        instance = ins
                    }
                }
            }
            return ins!!
        }

        // Only drops the reference; the next getInstance builds a new manager whose init rebuilds
        // the slot list from scratch.
        fun deInit() {
            instance = null
        }
    }

    /**
     * The slot set is fixed here: FPV always, then PORT_1 and PORT_2 when Build.MODEL is "DJI RC
     * PLUS 2", otherwise LEFT_OR_MAIN, RIGHT and UP. Any callback for an index outside this set
     * finds no entry and is ignored.
     */
    init {
        djiComponentInfoList.add(DJIComponentInfo().apply {
            componentIndexType = ComponentIndexType.FPV
            componentName = "FPV"
        })
        if (Build.MODEL == "DJI RC PLUS 2") {
            djiComponentInfoList.add(DJIComponentInfo().apply {
                componentIndexType = ComponentIndexType.PORT_1
            })
            djiComponentInfoList.add(DJIComponentInfo().apply {
                componentIndexType = ComponentIndexType.PORT_2
            })
        } else {
            djiComponentInfoList.add(DJIComponentInfo().apply {
                componentIndexType = ComponentIndexType.LEFT_OR_MAIN
            })
            djiComponentInfoList.add(DJIComponentInfo().apply {
                componentIndexType = ComponentIndexType.RIGHT
            })
            djiComponentInfoList.add(DJIComponentInfo().apply {
                componentIndexType = ComponentIndexType.UP
            })
        }
    }

    /**
     * Clears earlier listeners first, so calling register again does not leave a second set of key
     * and camera listeners attached under the same holder.
     */
    fun register() {
        cancelListener()
        // Listener keys are chosen by Util.isM400(), while the slots in init were chosen by
        // Build.MODEL; a key only updates state if init created a slot for the same index.
        if (Util.isM400()) {
            registerComponentIndex(ComponentIndexType.PORT_1)
            registerComponentIndex(ComponentIndexType.PORT_2)
        } else {
            registerComponentIndex(ComponentIndexType.LEFT_OR_MAIN)
            registerComponentIndex(ComponentIndexType.RIGHT)
            registerComponentIndex(ComponentIndexType.UP)
        }
        // Only the loss of flight-controller connection is handled: every slot, FPV included, is
        // marked disconnected and emitted. A reconnect changes nothing here and relies on the
        // per-index listeners firing again.
        KeyManager.getInstance().listen(FlightControllerKey.KeyConnection.create(), this,
            object : CommonCallbacks.KeyListener<Boolean> {
                override fun onValueChange(oldValue: Boolean?, newValue: Boolean?) {
                    if (newValue != true) {
                        djiComponentInfoList.forEach {
                            it.isConnected = false
                        }
                        djiComponentInfoProcessor.onNext(djiComponentInfoList)
                    }
                }

            })
        registerAvailableCameraListener()
        CH4Payload.getInstance().register()
        // Emits the initial list so subscribers see every slot before any connection event
        // arrives.
        djiComponentInfoProcessor.onNext(djiComponentInfoList)
    }

    /**
     * Attaches three listeners for one index: payload, camera and gimbal connection. Payload and
     * camera both write isConnected, so whichever reported last decides it; for example, a payload
     * disconnect clears isConnected even if the camera listener set it to true.
     */
    private fun registerComponentIndex(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().listen(
            PayloadKey.KeyConnection.create(componentIndexType), this,
            object : CommonCallbacks.KeyListener<Boolean> {
                override fun onValueChange(oldValue: Boolean?, newValue: Boolean?) {
                    Log.e(TAG, "registerComponentIndex: $newValue")
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    // On connect nothing is emitted directly; the list is emitted when the name,
                    // version or serial reads succeed, so a connect whose reads all fail is not
                    // published.
                    if (newValue == true) {
                        djiComponentInfo.isPayload = true
                        djiComponentInfo.isConnected = true
                        getPayloadComponentName(componentIndexType)
                        getPayloadComponentVersion(componentIndexType)
                        getPayloadComponentSerialNumber(componentIndexType)
                    } else {
                        djiComponentInfo.isPayload = false
                        djiComponentInfo.isConnected = false
                        djiComponentInfoProcessor.onNext(djiComponentInfoList)
                    }

                }

            })
        KeyManager.getInstance().listen(
            CameraKey.KeyConnection.create(componentIndexType), this,
            object : CommonCallbacks.KeyListener<Boolean> {
                override fun onValueChange(oldValue: Boolean?, newValue: Boolean?) {
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    // The camera name, version, serial and type reads run in parallel with the
                    // payload ones, and they write the same componentName, version and
                    // serialNumber fields, so the value that arrives last wins.
                    if (newValue == true) {
                        djiComponentInfo.isCamera = true
                        djiComponentInfo.isConnected = true
                        getCameraComponentName(componentIndexType)
                        getCameraComponentVersion(componentIndexType)
                        getCameraComponentSerialNumber(componentIndexType)
                        getCameraComponentType(componentIndexType)
                    } else {
                        CameraKey.KeyCameraType
                        djiComponentInfo.isCamera = false
                        djiComponentInfo.isConnected = false
                        djiComponentInfoProcessor.onNext(djiComponentInfoList)
                    }

                }

            },
        )

        KeyManager.getInstance().listen(
            GimbalKey.KeyConnection.create(componentIndexType), this,
            object : CommonCallbacks.KeyListener<Boolean> {
                // The gimbal flag is updated without emitting, so subscribers see it only with the
                // next emission from another event.
                override fun onValueChange(oldValue: Boolean?, newValue: Boolean?) {
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return
                    djiComponentInfo.isGimbal = newValue == true
                }

            },
        )
    }


    /**
     * Null values and indexes without a slot are ignored; on success the product name replaces
     * componentName and the list is emitted.
     */
    private fun getPayloadComponentName(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().getValue(
            PayloadKey.KeyPayloadProductName.create(componentIndexType), object :
                CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    if (t == null) {
                        return
                    }
                    Log.e(TAG, "onSuccess: $t")
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    djiComponentInfo.componentName = t
                    djiComponentInfoProcessor.onNext(djiComponentInfoList)
                }

                // A failed read only logs and leaves the previous name in place.
                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "getPayloadComponentName onFailure: $error")
                }
            },
        )
    }

    /**
     * Same flow as the payload name read, but taken from the onboard key; failures are ignored
     * silently.
     */
    private fun getOnBoardComponentName(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().getValue(
            OnboardKey.KeyOnboardProductName.create(componentIndexType), object :
                CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    if (t == null) {
                        return
                    }
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    djiComponentInfo.componentName = t
                    djiComponentInfoProcessor.onNext(djiComponentInfoList)
                }

                override fun onFailure(error: IDJIError) {
                }
            },
        )
    }


    private fun getCameraComponentName(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().getValue(
            CameraKey.KeyDisplayName.create(componentIndexType), object :
                CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    if (t == null) {
                        return
                    }
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    // Payload and CH4 names take precedence over the camera display name
                    if (djiComponentInfo.isPayload || djiComponentInfo.componentName == "CH4") {
                        return
                    }
                    djiComponentInfo.componentName = t
                    djiComponentInfoProcessor.onNext(djiComponentInfoList)
                }

                override fun onFailure(error: IDJIError) {
                }
            },
        )
    }

    /**
     * Stores the camera type on the slot; a null type or an index without a slot leaves the entry
     * unchanged.
     */
    private fun getCameraComponentType(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().getValue(
            CameraKey.KeyCameraType.create(componentIndexType), object :
                CommonCallbacks.CompletionCallbackWithParam<CameraType> {
                override fun onSuccess(t: CameraType?) {
                    if (t == null) {
                        return
                    }
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    djiComponentInfo.cameraType = t
                    djiComponentInfoProcessor.onNext(djiComponentInfoList)
                }

                override fun onFailure(error: IDJIError) {
                }
            },
        )
    }

    private fun getPayloadComponentVersion(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().getValue(
            PayloadKey.KeyPayloadFirmwareVersion.create(componentIndexType), object :
                CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    if (t == null) {
                        return
                    }
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return
                    // When Util.isM400() is true, the string t received from the SDK is discarded
                    // and the fixed string below is stored instead.
                    if (Util.isM400()) {
                        djiComponentInfo.version = "03.12.01.40"
                    } else {
                        djiComponentInfo.version = t
                    }
                    djiComponentInfoProcessor.onNext(djiComponentInfoList)
                }

                override fun onFailure(error: IDJIError) {
                }
            },
        )
    }

    /**
     * Writes the same version field as the payload and camera version reads, and is subject to the
     * same last-write-wins order.
     */
    private fun getOnBoardComponentVersion(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().getValue(
            OnboardKey.KeyPayloadFirmwareVersion.create(componentIndexType), object :
                CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    if (t == null) {
                        return
                    }
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    djiComponentInfo.version = t
                    djiComponentInfoProcessor.onNext(djiComponentInfoList)
                }

                override fun onFailure(error: IDJIError) {
                }
            },
        )
    }

    /**
     * Can overwrite a payload firmware version stored for the same slot, or be overwritten by it,
     * depending on which callback returns last.
     */
    private fun getCameraComponentVersion(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().getValue(
            CameraKey.KeyFirmwareVersion.create(componentIndexType), object :
                CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    if (t == null) {
                        return
                    }
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    djiComponentInfo.version = t
                    djiComponentInfoProcessor.onNext(djiComponentInfoList)
                }

                override fun onFailure(error: IDJIError) {
                }
            },
        )
    }

    /**
     * Shares serialNumber with the camera serial read; with both connected, the later callback
     * decides the stored value.
     */
    private fun getPayloadComponentSerialNumber(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().getValue(
            PayloadKey.KeyPayloadSerialNumber.create(componentIndexType), object :
                CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    if (t == null) {
                        return
                    }
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    djiComponentInfo.serialNumber = t
                    djiComponentInfoProcessor.onNext(djiComponentInfoList)
                }

                override fun onFailure(error: IDJIError) {
                }
            },
        )
    }

    private fun getCameraComponentSerialNumber(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().getValue(
            CameraKey.KeySerialNumber.create(componentIndexType), object :
                CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    if (t == null) {
                        return
                    }
                    val djiComponentInfo = djiComponentInfoList.find {
                        it.componentIndexType == componentIndexType
                    } ?: return

                    djiComponentInfo.serialNumber = t
                    djiComponentInfoProcessor.onNext(djiComponentInfoList)
                }

                override fun onFailure(error: IDJIError) {
                }
            },
        )
    }

    /**
     * Uses the same listener object that cancelListener removes, so adding and removing match.
     */
    private fun registerAvailableCameraListener() {
        val cameraStreamManager = MediaDataCenter.getInstance().cameraStreamManager
        cameraStreamManager.addAvailableCameraUpdatedListener(availableCameraUpdatedListener)
    }

    /**
     * Held as a field rather than created per call because removal needs the same instance that
     * was added.
     */
    private val availableCameraUpdatedListener = object : ICameraStreamManager.AvailableCameraUpdatedListener {
        override fun onAvailableCameraUpdated(availableCameraList: List<ComponentIndexType>) {
            // Availability is rebuilt from scratch on each update: all flags are cleared, then set
            // for each listed camera. wantRendering is set to true for listed cameras but is not
            // cleared for cameras that leave the list.
            djiComponentInfoList.forEach {
                it.availableCamera = false
            }
            // Example with Util.isM400() true and list [LEFT_OR_MAIN, FPV]: LEFT_OR_MAIN maps to
            // PORT_1, so the PORT_1 and FPV slots become available. A listed index with no slot,
            // such as RIGHT on an RC PLUS 2 list, yields null and is skipped.
            for (camera in (availableCameraList)) {
                val componentIndexType: ComponentIndexType
                // On M400 the main camera is tracked under PORT_1
                if (Util.isM400()) {
                    componentIndexType = if (camera == ComponentIndexType.LEFT_OR_MAIN) {
                        ComponentIndexType.PORT_1
                    } else {
                        camera
                    }
                } else {
                    componentIndexType = camera
                }
                val djiComponentInfo = djiComponentInfoList.find {
                    it.componentIndexType == componentIndexType
                }
                djiComponentInfo?.availableCamera = true
                djiComponentInfo?.wantRendering = true
                Log.e(
                    TAG,
                    "onAvailableCameraUpdated: $componentIndexType  ${djiComponentInfo?.componentIndexType}",
                )
            }
            Log.e(TAG, availableCameraList.size.toString() + " ")
            // With more than two cameras available, the FPV view is not rendered
            if (availableCameraList.size > 2) {
                val djiComponentInfo = djiComponentInfoList.find {
                    it.componentIndexType == ComponentIndexType.FPV
                }
                djiComponentInfo?.wantRendering = false
            }

            djiComponentInfoProcessor.onNext(djiComponentInfoList)
        }

        // Stream enable changes are not tracked; only availability drives the slot list.
        override fun onCameraStreamEnableUpdate(cameraStreamEnableMap: MutableMap<ComponentIndexType, Boolean>) {
        }
    }

    /**
     * Removes every key listener registered with this instance as holder, plus the
     * available-camera listener; slot state is left as it was and nothing is emitted.
     */
    fun cancelListener() {
        KeyManager.getInstance().cancelListen(this)
        val cameraStreamManager = MediaDataCenter.getInstance().cameraStreamManager
        cameraStreamManager.removeAvailableCameraUpdatedListener(availableCameraUpdatedListener)
    }

    /**
     * Maps only the five physical mount positions; FPV and any other index map to
     * PayloadIndexType.UNKNOWN.
     */
    fun getPayloadIndexType(componentIndexType: ComponentIndexType): PayloadIndexType {
        return when (componentIndexType) {
            ComponentIndexType.LEFT_OR_MAIN -> PayloadIndexType.LEFT_OR_MAIN
            ComponentIndexType.RIGHT -> PayloadIndexType.RIGHT
            ComponentIndexType.UP -> PayloadIndexType.UP
            ComponentIndexType.PORT_1 -> PayloadIndexType.PORT_1
            ComponentIndexType.PORT_2 -> PayloadIndexType.PORT_2
            else -> PayloadIndexType.UNKNOWN
        }
    }

    /**
     * Re-emits the unchanged list so subscribers can refresh after a stream source change; it is
     * still subject to the 300 ms debounce.
     */
    fun notifyStreamSourceChange() {
        djiComponentInfoProcessor.onNext(djiComponentInfoList)
    }
}
