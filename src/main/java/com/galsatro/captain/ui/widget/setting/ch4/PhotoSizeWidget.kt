/*
 * Offers a photo-size spinner whose entries depend on the CH4 version found when the view is
 * built, and sends each choice to the payload. initView builds the entry list and the selection
 * listener, and attaching subscribes to connection state. A connected emission selects the
 * payload's current size and may show the widget; a disconnected one hides it. Each selection
 * sends setPhotoSize: success records the index, while a false result or an error reverts the
 * spinner and shows a failure toast.
 */
package com.galsatro.captain.ui.widget.setting.ch4

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.comunicate.PayloadData
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class PhotoSizeWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Any>(context, attrs, defStyleAttr) {


    /**
     * Null until initView finds the cell; every use goes through a safe call.
     */
    var spinnerCell: DescSpinnerCell? = null

    /**
     * Fallback index for failed sends. It is updated by initData and by each accepted send.
     */
    private var swPreviousPhotoSize: Int = 0


    private val compositeDisposable = CompositeDisposable()

    private var disposable: Disposable? = null

    private var isCH4G3 = false


    private fun initData() {
        disposable =
            CH4Payload.getInstance().subscribeCH4Connect().subscribe(Consumer<Boolean> { connected ->
                if (connected) {
                    val componentInfo = ComponentManager.getInstance().djiComponentInfoList
                        .find { it.componentName == "CH4" }
                    val versionName = componentInfo?.version
                    versionName?.let {
                        if (it.isNotEmpty()) {
                            if (it.compareTo("03.06.00.17") > 0) {
                                isCH4G3 = true
                            }
                        }
                    }
                    swPreviousPhotoSize = CH4Payload.getInstance().payloadParam.photoSize
                    spinnerCell?.select(CH4Payload.getInstance().payloadParam.photoSize)
                    // Only this branch makes the widget visible. An older CH4, or a photoSize of
                    // -1, leaves the visibility as it already was.
                    if (isCH4G3) {
                        if (CH4Payload.getInstance().payloadParam.photoSize != -1) {
                            visibility = VISIBLE
                        }


                    }

                } else {
                    //如果ch4为false，则直接隐藏
                    visibility = GONE
                }
            })
    }

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.widget_spinner_cell_normal, this)
        spinnerCell = findViewById(R.id.setting_menu_ch4_photo_size)
        spinnerCell?.apply {
            addOnItemSelectedListener(object : DescSpinnerCell.OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    // The spinner position is sent as the size value, so its meaning follows the
                    // list initView chose. With 1080P present, index 0 is 1080P; without it, index
                    // 0 is 1200W.
                    val disposableGimbal = CH4Payload.getInstance().sendSettingData(PayloadData.setPhotoSize(index))
                        .subscribe({ isSend ->
                            if (isSend) {
                                swPreviousPhotoSize = index
                                Toast.makeText(context, context.getString(R.string.app_modify_ok), Toast.LENGTH_LONG).show()
                            } else {

                                // Reverts to the last index the payload accepted in this view, or
                                // the value selected in initData, or 0 before either is known.
                                spinnerCell?.select(swPreviousPhotoSize)
                                Toast.makeText(context, context.getString(R.string.app_modify_failed), Toast.LENGTH_LONG).show()
                            }
                        }, { spinnerCell?.select(swPreviousPhotoSize); Toast.makeText(context, context.getString(R.string.app_modify_failed), Toast.LENGTH_LONG).show() })


                    // Kept so that detaching cancels sends still in flight.
                    compositeDisposable.add(disposableGimbal)
                }

            })
        }
        // The version is read once, at view creation. A missing CH4 entry, or a null or empty
        // version, falls to the two-entry list.
        val componetnInfo =
            ComponentManager.getInstance().djiComponentInfoList.find { it.componentName == "CH4" }
        val versionName = componetnInfo?.version
        var data = arrayListOf<String>()
        if (versionName.isNullOrEmpty()) {
            data = arrayListOf<String>(
                "1200W",
                "4800W"
            )
        } else {
            val versions = versionName.split(".")
            // A version that does not split into four dot fields returns here, so setEntries is
            // never called and the spinner keeps whatever the layout gave it.
            if (versions.size != 4) {
                return
            } else {
                if (versionName.compareTo("03.11.01.79") >= 0) {
                    data = arrayListOf<String>(
                        "1080P",
                        "1200W",
                        "4800W"
                    )
                } else {
                    data = arrayListOf<String>(
                        "1200W",
                        "4800W"
                    )
                }
            }
        }
        spinnerCell?.apply {
            this.setEntries(data)
        }
    }

    override fun reactToModelChanges() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            initData()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            disposable?.dispose()
            // clear() drops pending sends but leaves the container usable, so sends added after
            // the view is attached again are still tracked.
            compositeDisposable.clear()
        }
    }

}
