/*
 * Base for the app's dialogs. A subclass names its layout through bindLayout, and onCreate sets
 * that layout as content, gives the window the R.color.tran background, centres it at 400dp wide
 * and turns off dimming. onStart then makes the window full screen and hides the navigation bar
 * each time the dialog starts.
 */
package com.galsatro.captain.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.galsatro.captain.R
import com.rui.mvvmlazy.utils.common.ScreenUtil

abstract class BaseDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    protected constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    abstract fun bindLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses that call super.onCreate and then set their own content or window attributes
        // override these values.
        setContentView(bindLayout())
        val params: WindowManager.LayoutParams? = window?.attributes
        window?.setBackgroundDrawableResource(R.color.tran)
        //设置Dialog位置
        params?.apply{
            gravity = Gravity.CENTER
            width = ScreenUtil.dip2px(context, 400F)
            dimAmount = 0f
            window?.setAttributes(this)
        }
    }

    /**
     * 隐藏状态栏方法写在onStart()中
     */
    override fun onStart() {
        super.onStart()
        // FLAG_FULLSCREEN is passed as both the value and the mask, so only that flag changes and
        // other window flags stay as they are.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With SYSTEM_UI_FLAG_IMMERSIVE, the navigation bar stays hidden until the user swipes in
        // from the screen edge.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }
}
