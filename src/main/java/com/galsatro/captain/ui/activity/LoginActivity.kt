/*
 * Drives the home screen. It shows aircraft connection, the remote-controller channel, mounted
 * payload names, and DJI account and cloud organization state. Its buttons open the flight, album,
 * route library, data analysis and cloud screens. Connection changes come from an SDK key
 * listener, which reruns updateConnectUI, and from the shared MSDKManagerVM, which registers or
 * cancels ComponentManager listeners that feed the payload list flowable. Cloud login state lives
 * in loginStateLiveData, which EventBus string events set and the cloud button reads. Listeners,
 * the subscription and the EventBus registration made in onCreate and initViewObservable are
 * released in onDestroy, which also shuts down the SDK and payload services.
 */
package com.galsatro.captain.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.cloud.http.AccountManager
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.dialog.DataAnalyzeChannelDialog
import com.galsatro.captain.ui.viewmodel.MSDKManagerVM
import com.rui.mvvmlazy.base.activity.BaseVmDbActivity
import com.rui.mvvmlazy.ext.getGlobalViewModelStore
import com.rui.mvvmlazy.utils.common.ToastUtils
import com.galsatro.captain.databinding.ActivityLoginInfoBinding
import com.galsatro.captain.ui.viewmodel.LoginViewModel
import dji.sdk.keyvalue.key.DJIKey
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.KeyTools
import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.common.MultiControlChannel
import dji.sdk.keyvalue.value.flightcontroller.ControlChannelMapping
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.SDKManager
import dji.v5.manager.account.LoginState
import dji.v5.manager.account.UserAccountManager
import dji.v5.manager.aircraft.payload.PayloadCenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.system.exitProcess

class LoginActivity : BaseVmDbActivity<LoginViewModel, ActivityLoginInfoBinding>() {

    /**
     * Subscription to the component info stream opened in initViewObservable; onDestroy disposes
     * it so the callback stops writing to the binding once the screen is gone.
     */
    private var gimbalMountDispose: Disposable? = null
    private var isCloudDebug = false
    private val TAG: String = "LoginActivity"
    // Shared with other screens through the global view model store
    val msdkManagerVM: MSDKManagerVM by ViewModelLazy(
        MSDKManagerVM::class,
        { getGlobalViewModelStore() },
        { defaultViewModelProviderFactory }
    )
    /**
     * Spins a full turn every 4000 ms around the view's own center (pivot type 1 is relative to
     * self, 0.5 on each axis) and repeats until cleared. Being lazy, it is only built when the
     * aircraft is connected at startup.
     */
    private val rotationA: RotateAnimation by lazy {
        RotateAnimation(0f, 359f, 1, 0.5f, 1, 0.5f).apply {
            duration = 4000
            repeatCount = RotateAnimation.INFINITE
        }
    }
    /**
     * One key instance is kept so updateConnectUI can cancel exactly the listener it registered
     * before adding a new one.
     */
    private  val multiControlChannelKey: DJIKey<MultiControlChannel> = RemoteControllerKey.KeyMultiControlChannel.create()

    override fun initContentView() = R.layout.activity_login_info

    override fun initVariableId() = 7

    override fun initData() {
        super.initData()
        // Seeds the UI from the current cached connection value, and a null (no value yet) counts
        // as disconnected. Later changes come from the listener in initViewObservable.
        updateConnectUI(KeyManager.getInstance().getValue(FlightControllerKey.KeyConnection.create()) ?: false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // it.first is the product connection flag. On connect the component manager starts
        // listening and on disconnect its listeners are dropped, which drives the payload flowable
        // below.
        msdkManagerVM.lvProductConnectionState.observe(this) {
            if (it.first) {
                ComponentManager.getInstance().register()
            } else {
                ComponentManager.getInstance().cancelListener()
            }
        }
        // Registered with this activity as holder, so cancelListen(this) in onDestroy removes it
        // together with the channel listener.
        KeyManager.getInstance().listen(FlightControllerKey.KeyConnection.create(), this) { _, isConnected ->
            updateConnectUI(isConnected ?: false)
        }

        // Errors from the stream are only printed; the subscriber below handles each emitted list.
        gimbalMountDispose = ComponentManager.getInstance().djiComponentInfoFlowable
                .doOnError { t -> t.printStackTrace() }
                .subscribe(object : Consumer<List<DJIComponentInfo>> {
                    @Throws(java.lang.Exception::class)
                    override fun accept(list: List<DJIComponentInfo>) {
                        // Forwards the full list, disconnected entries included, before the UI
                        // filtering below.
                        HEQMQTT.client.registerPayloadListener(list);
                        // All four payload views are reset to GONE on every list, so a payload
                        // that drops out disappears on the next emission.
                        binding.payloadLeft.setVisibility(View.GONE)
                        binding.payloadRight.setVisibility(View.GONE)
                        binding.dividerPayload2.setVisibility(View.GONE)
                        binding.dividerPayload.setVisibility(View.GONE)
                        for (info: DJIComponentInfo in list) {
                            if (!info.isConnected) {
                                continue;
                            }
                            // LEFT_OR_MAIN and PORT_1 share the left label and RIGHT uses the
                            // second one. The "Zenmuse " prefix is stripped, so "Zenmuse X" shows
                            // as "X". If two connected entries map to the same slot, the later
                            // one's name wins.
                            if (info.componentIndexType == ComponentIndexType.LEFT_OR_MAIN || info.componentIndexType == ComponentIndexType.PORT_1) {
                                binding.payloadLeft.setVisibility(View.VISIBLE)
                                binding.dividerPayload.setVisibility(View.VISIBLE)
                                binding.payloadName.text = info.componentName.replace("Zenmuse ", "")
                            } else if (info.componentIndexType == ComponentIndexType.RIGHT) {
                                binding.payloadRight.setVisibility(View.VISIBLE)
                                binding.dividerPayload2.setVisibility(View.VISIBLE)
                                binding.payload2Name.text = info.componentName.replace("Zenmuse ", "")
                            }
                        }
                    }
                })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        EventBus.getDefault().register(this);
        // Refreshes a stored cloud token; loginStateLiveData tells the cloud button where to go.
        viewModel.isLogin()

        Glide.with(this).load(R.drawable.app_album).centerCrop().into(binding.imgAlbum);
        val activity = this;
        // Posted so it runs once the view is attached. The spinner starts only when the aircraft
        // is already connected; otherwise the manual flight button replaces the waiting view at
        // once.
        binding.loadingView.post{
            if(DJIAPI.getInstance().aircraftIsConnected()) {
                binding.loadingView.startAnimation(activity.rotationA)
            } else {
                binding.loadingView.clearAnimation();
                binding.loadingView.animation = null;
                binding.manualFly.visibility = View.VISIBLE;
                binding.wattingView.visibility = View.GONE;
            }
        }

        // After 100 ms the spinner is cleared, the waiting view hidden and the manual flight
        // button shown, whatever the connection state.
        binding.wattingView.postDelayed({
            binding.loadingView.clearAnimation();
            binding.loadingView.animation = null;
            binding.manualFly.visibility = View.VISIBLE;
            binding.wattingView.visibility = View.GONE;
        }, 100);
        addClickListener();
    }

    private fun addClickListener() {
        val activity = this;
        // Logout runs only after the user confirms; cancel does nothing. The title and message are
        // set after show().
        binding.logout.setOnClickListener { v ->
            ConfirmDialog(activity, object: ConfirmDialog.Event {
                override fun onConfirm() {
                    activity.logoutAccount();
                }

                override fun onCancel() {
                }
            }).apply {
                show()
                setTitle(activity.getString(R.string.app_log_out))
                setMessage(activity.getString(R.string.app_confirm_log_out))
            }

        }

        binding.buttonUserLogIn.setOnClickListener { v ->
            activity.loginAccount();
        }
        binding.manualFly.setOnClickListener { v ->
            val intent: Intent = Intent(activity, FlightActivity::class.java)
            activity.startActivity(intent)
        }
        // Passes the CH4 payload connection state, read at click time, to AlbumActivity as the
        // "CH4Connected" extra.
        binding.album.setOnClickListener { v ->
            val connected: Boolean = CH4Payload.getInstance().isConnected
            val intent: Intent = Intent(activity, AlbumActivity::class.java)
            intent.putExtra("CH4Connected", connected);
            activity.startActivity(intent)
        }

        binding.airline.setOnClickListener { v ->
            val intent: Intent = Intent(activity, AirlineLibraryActivity::class.java)
            activity.startActivity(intent)

        }

        // The dialog reports a channel type: 0 opens AnalyzeActivity and any other value opens
        // CSVLibraryActivity.
        binding.importReport.setOnClickListener { v ->
            DataAnalyzeChannelDialog(activity, object: DataAnalyzeChannelDialog.Event{
                override fun onType(type: Int) {
                    if(type == 0) {
                        val intent: Intent = Intent(activity, AnalyzeActivity::class.java);
                        activity.startActivity(intent);
                    } else {
                        val intent: Intent = Intent(activity, CSVLibraryActivity::class.java);
                        activity.startActivity(intent);
                    }
                }
            }).show();
        }

        // State 1 blocks the click with a long "logging in" toast. Any other state, including null
        // before any value, opens CloudApiActivity. Example: after a "token get" event the state
        // is 2, so the intent carries page_type 1; after "token delete" it is 0 and no extra is
        // added.
        binding.cloudLogin.setOnClickListener { v ->
            if(activity.viewModel.loginStateLiveData.value == null || activity.viewModel.loginStateLiveData.value != 1) {
                val intent: Intent = Intent(activity, CloudApiActivity::class.java);
                if(activity.viewModel.loginStateLiveData.value != null && activity.viewModel.loginStateLiveData.value == 2) {
                    intent.putExtra("page_type", 1);
                }
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "登录中...", Toast.LENGTH_LONG).show();
            }
        }
    }

    private fun loginAccount() {
        // Success from the SDK call is not enough on its own: onSuccess returns early unless the
        // account state is LOGGED_IN. Only then does it mark the view model authorized and show
        // the account name on the UI thread. Failures leave the screen unchanged.
        UserAccountManager.getInstance().logInDJIUserAccount(this@LoginActivity, true, object:
            CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                if(UserAccountManager.getInstance().loginInfo.loginState != LoginState.LOGGED_IN) {
                    return;
                }
                val activity = this@LoginActivity
                activity.runOnUiThread {
                    activity.viewModel.isAuthorized.postValue(true);
                    activity.binding.username.text =  UserAccountManager.getInstance().loginInfo.account
                }
            }

            override fun onFailure(error: IDJIError) {
            }

        })
    }

    fun logoutAccount() {
        // On successful logout the view model's requestLogin is called with no callback, so the
        // username label is not updated here. Failures do nothing.
        UserAccountManager.getInstance().logOutDJIUserAccount(object: CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                this@LoginActivity.viewModel.requestLogin();
            }
            override fun onFailure(error: IDJIError) {
            }
        });
    }

    private fun updateConnectUI(isConnect: Boolean) {
        // Called on every connection change, so the old channel listener is removed first and at
        // most one stays registered.
        KeyManager.getInstance().cancelListen(multiControlChannelKey)
        KeyManager.getInstance().listen(multiControlChannelKey, this, object: CommonCallbacks.KeyListener<MultiControlChannel>{
            override fun onValueChange(oldValue: MultiControlChannel?, newValue: MultiControlChannel?) {
                if(newValue == null) {
                    return;
                }
                // Only channels A and B change the label; other values leave the last text in
                // place.
                when(newValue) {
                    MultiControlChannel.CHANNEL_A -> binding.remoteChannel.setText("A");
                    MultiControlChannel.CHANNEL_B -> binding.remoteChannel.setText("B");
                    else -> {}
                }
            }

        })
        if (isConnect) {
            // The product type value is shown through its toString form.
            binding.droneName.setText(
                KeyManager.getInstance().getValue(ProductKey.KeyProductType.create()).toString()
            )
            // Reads the custom function mode asynchronously. When it is ATTITUDE_NORMAL, a long
            // toast with the attitude-mode notice appears, so the user sees it on each connect; a
            // failure shows nothing.
            KeyManager.getInstance().getValue(KeyTools.createKey(FlightControllerKey.KeyCustomFunctionMode), object: CommonCallbacks.CompletionCallbackWithParam<ControlChannelMapping> {
                override fun onSuccess(config: ControlChannelMapping?) {
                    if(config == ControlChannelMapping.ATTITUDE_NORMAL) {
                        ToastUtils.showLong(R.string.setting_menu_flyc_mode_atti_dialog_content);
                    }
                }

                override fun onFailure(error: IDJIError) {
                }
            })
        } else {
            binding.droneName.setText(getString(R.string.app_not_connected))
        }
    }

    /**
     * Receives plain String events on the main thread. "token delete" sets state 0, "token get"
     * sets 2, and any other string is ignored. postValue applies the value on a later main-loop
     * pass, so a click straight after may still see the old state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenDelete(option: String) {
        if("token delete".equals(option)) {
            viewModel.loginStateLiveData.postValue(0);
        } else if("token get".equals(option)) {
            viewModel.loginStateLiveData.postValue(2);
        }
    }

    override fun onResume() {
        super.onResume();
        // With no organization name stored, the "未登录" placeholder is shown and the project line
        // cleared; otherwise both names come from AccountManager. This runs on each resume, so
        // changes made on the cloud screen show on return.
        if(AccountManager.instance.getOrganizeName().isNullOrEmpty()) {
            binding.organizeName.setText("未登录")
            binding.projectName.setText("")
        } else {
            binding.organizeName.setText(AccountManager.instance.getOrganizeName());
            binding.projectName.setText(AccountManager.instance.getProjectName())
        }
        val activity = this;
        // The nickname callback is moved onto the UI thread before it touches the binding.
        viewModel.requestLogin { nickName ->
            activity.runOnUiThread {
                activity.binding.username.setText(nickName);
            }
        }
    }

    override fun onBackPressed() {
        // Confirming cancels toasts, destroys the SDK and the payload center, disconnects CH4,
        // then ends the process with exitProcess(0); cancelling keeps the screen. The back press
        // is not passed to super, so the activity never finishes by itself here.
        ConfirmDialog(this, object: ConfirmDialog.Event {
            override fun onConfirm() {
                ToastUtils.cancel()
                SDKManager.getInstance().destroy()
                PayloadCenter.getInstance().destroy();
                CH4Payload.getInstance().onDisconnect()
                exitProcess(0);
            }
            override fun onCancel() {

            }
        }).apply {
            show()
            setTitle(getString(R.string.app_quit_warn))
            setMessage(getString(R.string.app_quit_app_tips))
        }

    }

    /**
     * Runs the same shutdown as the quit dialog, before super.onDestroy. After that it disposes
     * the payload subscription, removes the EventBus registration made in onCreate, cancels the
     * component listener and cancels every KeyManager listener held by this activity.
     */
    override fun onDestroy() {
        ToastUtils.cancel()
        SDKManager.getInstance().destroy()
        PayloadCenter.getInstance().destroy();
        CH4Payload.getInstance().onDisconnect()
        super.onDestroy()
        if (gimbalMountDispose != null) {
            gimbalMountDispose!!.dispose()
        }
        EventBus.getDefault().unregister(this);
        ComponentManager.getInstance().cancelListener();
        KeyManager.getInstance().cancelListen(this)
    }

    private fun notifyStatusChange() {
    }

}
