/*
 * Lets the user choose between the default storage location and a custom one, and shows the path
 * currently resolved by MopDownloadManager. The choice is reported through Event as 0 for default
 * and 1 for custom, and the dialog closes either way.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.galsatro.captain.R
import com.galsatro.captain.data.MopDownloadManager
import com.galsatro.captain.databinding.DialogStoragePathBinding
import com.rui.mvvmlazy.utils.common.ScreenUtil

class DialogStoragePathDialog(context: Context, val event: Event) :
    BaseDialog(context) {
    val binding: DialogStoragePathBinding =
        DialogStoragePathBinding.inflate(LayoutInflater.from(context), null, false)

    override fun bindLayout(): Int {
        return R.layout.dialog_storage_path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = window
        val params = window?.attributes
        window?.setBackgroundDrawableResource(com.rui.base.R.color.transparent)
        params?.gravity = Gravity.CENTER
        params?.width = ScreenUtil.dip2px(context, 318f)
        params?.dimAmount = 0f
        window?.attributes = params
        binding.storagePath.text = MopDownloadManager.getInstance().getRealPath()
        binding.defaultPath.setOnClickListener {
            // The listener runs before the SD uri is cleared, so it still sees the previous uri
            // setting.
            event.onType(0)
            MopDownloadManager.getInstance().setSDUri(null)
            dismiss()
        }

        binding.customPath.setOnClickListener {
            // Custom leaves the SD uri untouched; what happens next is up to the listener.
            event.onType(1)
            dismiss()
        }
    }

    interface Event {
        fun onType(type: Int)
    }
}
