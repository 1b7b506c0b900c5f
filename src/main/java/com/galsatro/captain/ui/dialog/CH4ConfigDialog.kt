/*
 * Shows a configuration dialog for the CH4 payload with two option selectors: one for the
 * anti-false level and one for the sampling frequency. Both are preselected from CH4Payload's
 * current payloadParam. The anti-false choices depend on the CH4 firmware version found in
 * ComponentManager's component list. Pressing the quit button runs a reactive chain that sends the
 * two selected positions and then a quit-config command to CH4Payload, one after another with
 * one-second gaps, while a loading popup covers the screen. The chain's disposable is kept in
 * compositeDisposable, which is disposed when the window detaches.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.ui.widget.SelectWidget
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.LoadingPopupView
import com.rui.mvvmlazy.utils.common.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CH4ConfigDialog(context: Context):
    BaseDialog(context) {
    private lateinit var swAntiFalse: SelectWidget
    private lateinit var swSampleFrequency: SelectWidget //采样频率
    private lateinit var quit: TextView
    private val compositeDisposable = CompositeDisposable()
    /**
     * Built on first use. Back presses and outside touches are ignored, so once shown it is closed
     * only by the callbacks in enableConfig.
     */
    private val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .popupAnimation(PopupAnimation.NoAnimation).asLoading("")
    }
    override fun bindLayout(): Int {
        return R.layout.dialog_ch4_config
    }

    private fun initAntiFalseView() {
        swAntiFalse = findViewById(R.id.sw_safl)
        // Takes the first component named CH4. If none is listed, or its version is null, the
        // three-entry list after the elvis operator is used.
        val ch4Version = ComponentManager.getInstance().djiComponentInfoList.firstOrNull {
            it.componentName == "CH4"
        }?.version
        //兼容老版本固件
        val data: ArrayList<String> = ch4Version?.let {
            if(it.isNotEmpty() && it >= "03.11.01.79") {
                return@let arrayListOf<String>(
                    context.getString(R.string.app_anti_false_none),
                    context.getString(R.string.app_anti_false_low),
                    context.getString(R.string.app_anti_false_mid),
                    context.getString(R.string.app_anti_false_hight)
                )
            }else {
                return@let arrayListOf<String>(
                    context.getString(R.string.app_anti_false_none),
                    context.getString(R.string.app_anti_false_mid),
                    context.getString(R.string.app_anti_false_hight)
                )
            }
        }?: arrayListOf<String>(
            context.getString(R.string.app_anti_false_none),
            context.getString(R.string.app_anti_false_mid),
            context.getString(R.string.app_anti_false_hight)
        )
        swAntiFalse.setTexts(data)
        swAntiFalse.setTabSelectListener(object : SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {
            }
        })

        swAntiFalse.post {
            // Posted so the selection runs after the widget is laid out. The stored safl value is
            // used as a position in whichever list was just set.
            swAntiFalse.selectItem(CH4Payload.getInstance().payloadParam.safl)
        }
    }

    private fun initSampleFrequencyView() {
        // These are only labels, because the dialog sends the selected position. Choosing 100
        // sends setInterval(2), not 100.
        val data = arrayListOf<String>(
            "5","10","100"
        )
        swSampleFrequency = findViewById(R.id.sw_speed)
        swSampleFrequency.setTexts(data)
        swSampleFrequency.setTabSelectListener(object: SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {

            }
        })

        swSampleFrequency.post {
            swSampleFrequency.selectItem(CH4Payload.getInstance().payloadParam.speed)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        initAntiFalseView()
        initSampleFrequencyView()
        quit = findViewById(R.id.tv_cancel)
        // The quit button does not close the dialog at once: it applies the selections first, and
        // the dialog dismisses only after the chain reports a result.
        quit.setOnClickListener {
            enableConfig()
        }
        setOnDismissListener {

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a chain that is still running, so its callbacks do not run after the dialog
        // leaves the window.
        compositeDisposable.dispose()
    }

    private fun enableConfig() {
        // Kept disabled until the chain ends, so a second press cannot start another send at the
        // same time.
        quit.isEnabled = false
        loadingPopupView.show()
        // Sends each selector's list position, not its label. With the three-entry list, position
        // 1 is the mid level; with the four-entry list, it is low.
        val disposable = CH4Payload.getInstance().sendSettingData(PayloadData.setLimitLevel(swAntiFalse.selectPosition))
            .delay(1000, TimeUnit.MILLISECONDS).concatMap {
                CH4Payload.getInstance().sendSettingData(PayloadData.setInterval(swSampleFrequency.selectPosition))
            }.delay(1000, TimeUnit.MILLISECONDS).concatMap {
                // The third send gets an extra argument of 10000 that the first two sends do not.
                CH4Payload.getInstance().sendSettingData(PayloadData.quitConfigMode(), 10000)
            }.doOnError { throwable: Throwable? ->
                throwable?.printStackTrace()
                // doOnError runs on the chain's thread, so the UI reset is posted to the view. The
                // error consumer in subscribe is empty, so the dialog stays open after a failure.
                quit.post {
                    ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                    quit.isEnabled = true
                    loadingPopupView.dismiss()
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ResponseCode: Boolean ->
                    if (ResponseCode) {
                        quit.isEnabled = true
                        loadingPopupView.dismiss()
                        ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                    } else {
                        quit.isEnabled = true
                        loadingPopupView.dismiss()
                        ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                    }
                    // Reached for either result, so the dialog closes on a reply of false as well
                    // as true.
                    dismiss()
                }, { })
        compositeDisposable.add(disposable)
    }


    interface Event {
        fun onCancel()
        fun onConfirm(simple:Boolean, operator: String, address: String)
    }
}
