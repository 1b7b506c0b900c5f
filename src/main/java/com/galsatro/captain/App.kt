/*
 * Prepares the process before any screen opens. attachBaseContext installs MultiDex and Helper and
 * preloads two XMLBeans classes. onCreate then publishes the instance, initializes MMKV, PDFBox
 * and Bugly, copies the alarm, and finally starts the mobile SDK through a MSDKManagerVM held in
 * the global ViewModelStore.
 */
package com.galsatro.captain

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.multidex.MultiDex
import com.cySdkyc.clx.Helper
import com.galsatro.captain.data.utils.AlarmPlayer
import com.galsatro.captain.ui.viewmodel.MSDKManagerVM
import com.rui.mvvmlazy.ext.getGlobalViewModelStore
import com.rui.mvvmlazy.utils.common.ToastUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader

class App : Application() {

  companion object {
    /**
     * Set in onCreate; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
  }

  // 全局 ViewModelStore 中的 MSDKManagerVM
  val msdkManagerVM: MSDKManagerVM by ViewModelProvider.AndroidViewModelFactory.getInstance(this).let { factory ->
    ViewModelLazy(MSDKManagerVM::class, { getGlobalViewModelStore() }, { factory })
  }

  override fun attachBaseContext(paramContext: Context) {
    super.attachBaseContext(paramContext)
    MultiDex.install(this)
    Helper.install(this)
    try {
      Class.forName("org.apache.xmlbeans.XmlObject");
      Class.forName("org.apache.xmlbeans.impl.store.Saver");
    } catch (e: ClassNotFoundException) {
      // A missing class is only printed, so startup continues.
      e.printStackTrace();
    }
  }

  override fun onCreate() {
    super.onCreate()
    // Assigned first so App.application is usable by everything initialized below.
    application = this
    ToastUtils.cancel()
    MMKV.initialize(this)
    AlarmPlayer.instance.copyAlarm()

    PDFBoxResourceLoader.init(applicationContext);

    // 初始化bugly
    val strategy = CrashReport.UserStrategy(applicationContext)
    strategy.deviceModel = "userdefinedModel"
    CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    // Replaces the model string set on the strategy with Build.MODEL.
    CrashReport.setDeviceModel(this, Build.MODEL)

    // First access creates the ViewModel, so SDK startup happens last, after storage and crash
    // reporting are ready.
    msdkManagerVM.initMobileSDK(this)
  }

  override fun onTerminate() {
    super.onTerminate()
  }
}
