/*
 * Shows a spinner of three record-mode entries, and shows or hides itself by following the CH4
 * connection stream. initData subscribes when the view is attached, and the subscription is
 * disposed when it is detached. Each connected emission reads the CH4 component version, selects
 * the payload's current mode and stores the mode and record length. Each disconnected emission
 * hides the widget.
 */
package com.galsatro.captain.ui.widget.setting.ch4

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class MediaRecordWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Any>(context, attrs, defStyleAttr) {

    private val compositeDisposable = CompositeDisposable()

    private var videoRecordModeCell: DescSpinnerCell? = null

    /**
     * These store the payload's mode and record length from the last connected emission. The
     * length is kept one lower than payloadParam.recordLen, so a recordLen of 3 is stored as 2.
     */
    private var swPreviousMode = 0
    private var swPreviousLength = 0

    private var disposable: Disposable? = null
    private var disposableSetting:Disposable? = null

    private var isCH4G3 = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor preview, where the payload singletons should not be
        // touched.
        if (!isInEditMode) {
            initData()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            // Stops connection updates so the callback no longer changes this view's visibility
            // after it leaves the window.
            disposable?.dispose()
            compositeDisposable.dispose()
        }
    }

    override fun reactToModelChanges() {

    }

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.widget_spinner_cell_normal, this)
        videoRecordModeCell = findViewById(R.id.setting_menu_ch4_photo_size)
        videoRecordModeCell?.apply {
            this.setSummaryText(context.getString(R.string.app_record_mode))
        }
        videoRecordModeCell?.addOnItemSelectedListener(object : DescSpinnerCell.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
            }

        })
        // A list position doubles as a mode value, because initData passes payloadParam.mode
        // straight to select; mode 0 picks the first entry.
        val modeData = arrayListOf(
            context.getString(R.string.app_manual),
            context.getString(R.string.app_action_type_capture),
            context.getString(R.string.app_video_record),
        )
        videoRecordModeCell?.apply {
            setEntries(modeData)
        }
    }

    private fun initData() {
        disposable = CH4Payload.getInstance().subscribeCH4Connect().subscribe { connected ->
            Log.e("CH4MediaRecordSettingWidget", "initData: $connected")
            if (connected) {
                // Matches the exact name "CH4". With no such entry or no version, isCH4G3 keeps
                // its earlier value.
                val componetnInfo = ComponentManager.getInstance().djiComponentInfoList.find {
                    it.componentName == "CH4"
                }
                val versionName = componetnInfo?.version
                versionName?.let {
                    if (it.isNotEmpty()) {
                        if(it.compareTo("03.06.00.17")>0){
                            isCH4G3 = true
                        }
                    }
                }


                videoRecordModeCell?.select(CH4Payload.getInstance().payloadParam.mode)
                swPreviousMode = CH4Payload.getInstance().payloadParam.mode
                swPreviousLength = CH4Payload.getInstance().payloadParam.recordLen - 1
                if(CH4Payload.getInstance().payloadParam.mode==0){
                    if(isCH4G3){

                    }

                }
                // Made visible on every connected emission, whatever the version or mode.
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

}
