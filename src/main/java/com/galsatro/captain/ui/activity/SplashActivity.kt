/*
 * Starts the app by pointing the shared Retrofit client at a fixed base URL, then asks PermissionX
 * for network, location, audio and phone-state permissions, plus storage before Android 13. Only
 * when every permission is granted does it start observing the registration state held by
 * MSDKManagerVM. A true result de-initialises ComponentManager and CH4Payload, waits five seconds
 * off the main thread, initialises UnitManager, opens LoginActivity and finishes this screen. A
 * false result only shows a toast. A denied request logs each missing permission and leaves the
 * user here.
 */
package com.galsatro.captain.ui.activity

import android.Manifest.permission
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.databinding.ActivitySplashBinding
import com.galsatro.captain.ui.viewmodel.EmptyViewModel
import com.galsatro.captain.ui.viewmodel.MSDKManagerVM
import com.permissionx.guolindev.PermissionX
import com.rui.base.network.RetrofitClient
import com.rui.mvvmlazy.base.activity.BaseVmDbActivity
import com.rui.mvvmlazy.ext.globalViewModelStore
import dji.v5.ux.core.util.UnitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseVmDbActivity<EmptyViewModel, ActivitySplashBinding>() {
    private val TAG = "SplashActivity"


    // Shared view model kept in the app-wide global store
    val msdkManagerVM: MSDKManagerVM by ViewModelLazy(
        MSDKManagerVM::class,
        { globalViewModelStore },
        { defaultViewModelProviderFactory }
    )

    override fun initContentView(): Int {
        return R.layout.activity_splash
    }

    override fun initVariableId(): Int {
        // Data binding variable id of the layout's view model
        return 7
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, before the permission request starts, so the base URL is already
        // set when any later step of this screen runs.
        RetrofitClient.setApiUrl("http://203.0.113.1:48080/")
        requestPermission()
    }

    private fun registerApp() {
        // Observation is tied to this activity's lifecycle, so the callback runs only while it is
        // at least started. If the global view model already holds a value, that value is
        // delivered as soon as the observer becomes active.
        msdkManagerVM.lvRegisterState.observe(this) { pair ->
            if (pair.first) {
                ComponentManager.deInit()
                CH4Payload.deInit()
                // The delay runs on the IO dispatcher inside lifecycleScope. If the activity is
                // destroyed during the five seconds, the coroutine is cancelled and no navigation
                // happens.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(5000)
                    UnitManager.getInstance().init(App.application)
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            LoginActivity::class.java
                        )
                    )
                    // Removing the splash from the back stack means Back on the login screen does
                    // not return here.
                    finish()
                }
            } else
                Toast.makeText(
                    applicationContext,
                    getString(R.string.app_sdk_register_failed), Toast.LENGTH_LONG
                ).show()
        }
    }

    private fun requestPermission() {
        val permissions = arrayListOf(
            permission.INTERNET,
            permission.ACCESS_FINE_LOCATION,
            permission.ACCESS_COARSE_LOCATION,
            permission.ACCESS_NETWORK_STATE,
            permission.ACCESS_WIFI_STATE,
            permission.CHANGE_WIFI_STATE,
            permission.RECORD_AUDIO,
            permission.READ_PHONE_STATE,
        )
        // TIRAMISU is API 33 (Android 13); from that release on, the legacy storage permissions
        // are not requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(permission.READ_EXTERNAL_STORAGE)
        }
        PermissionX.init(this).permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "Core fundamental are based on these permissions",
                    "OK",
                    "Cancel"
                )
            }
            .request { allGranted, _, deniedList ->
                if (allGranted) {
                    // Registration observation starts only on this path, after every listed
                    // permission is granted.
                    registerApp()
                } else {
                    for (list in deniedList) {
                        Log.e(TAG, "requestPermission: $list")
                    }
                    // On API 33 and later, a denial also opens the system all-files-access
                    // settings page for this package unless that access is already held; below 33
                    // only the log and the toast follow.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (!Environment.isExternalStorageManager()) {
                            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            intent.data = Uri.parse("package:${packageName}")
                            startActivity(intent)
                        }
                    }
                    Toast.makeText(this, getString(R.string.app_primission_tip), Toast.LENGTH_LONG).show()
                }
            }
    }
}
