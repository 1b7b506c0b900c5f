/*
 * Pages through gallery files, and each page is a full-size ImageView that Glide fills with a
 * center crop. Local files load from their path; other files ask the camera for a preview bitmap
 * through the DJI callback and load it once it arrives. The page view itself is the key object
 * returned to the pager, and destroyItem cancels its Glide load before removing it.
 */
package com.galsatro.captain.ui.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.galsatro.captain.data.bean.HEQGalleryFile
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

class PhotoPagerAdapter(
    var fileList: List<HEQGalleryFile>
) : PagerAdapter() {

    private val layoutParam = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the ImageView itself, so an identity check is the match.
        return view === `object`
    }

    override fun getCount(): Int {
        return fileList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        val file = fileList[position]
        if (file.isLocalFile) {
            Glide.with(imageView).load(file.localPath).centerCrop().into(imageView)
        } else {
            file.file.pullPreviewFromCamera(object : CommonCallbacks.CompletionCallbackWithParam<Bitmap> {
                override fun onSuccess(t: Bitmap?) {
                    // post runs the Glide load on the view's UI thread, whatever thread delivers
                    // the bitmap.
                    imageView.post {
                        Glide.with(imageView).load(t).centerCrop().into(imageView)
                    }
                }

                // On failure the page stays blank.
                override fun onFailure(error: IDJIError) {
                }
            })
        }
        if (container.indexOfChild(imageView) == -1) {
            container.addView(imageView, layoutParam)
        }
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        Glide.with(container.context).clear(view)
        container.removeView(view)
    }
}
