/*
 * Shows a full-screen pager over the view model's allPhoto list, and keeps a title, a download
 * button and left/right arrow images in step with the selected page. setPhotoPos builds the
 * adapter and picks the starting page. After that, the page-change listener and deleteAndUpdateUI
 * keep currentItem matching the pager, and the button handlers read it. Deleting goes through a
 * confirm dialog and then the view model, after which the adapter is re-attached and the position
 * moved back if needed. When no photo is left, or on close, the fragment hides itself and calls
 * AlbumActivity.onPreviewDelete.
 */
package com.galsatro.captain.ui.fragment.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.databinding.AppFragmentPhotoPreviewBinding
import com.galsatro.captain.ui.activity.AlbumActivity
import com.galsatro.captain.ui.adapter.PhotoPagerAdapter
import com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent
import com.galsatro.captain.ui.viewmodel.AlbumViewModel
import com.rui.mvvmlazy.base.fragment.BaseVmDbFragment

class PhotoPreviewFragment:BaseVmDbFragment<AlbumViewModel,AppFragmentPhotoPreviewBinding>(),
    PhotoPreviewFragmentEvent{

    /**
     * Created only in setPhotoPos, so setPhotoPos must run before any deletion touches the
     * adapter.
     */
    private lateinit var photoPagerAdapter:PhotoPagerAdapter

    /**
     * Index of the shown photo in viewModel.allPhoto. onDelete, onDownload and the arrow handlers
     * act on this index, so it must follow every page change.
     */
    private var currentItem = 0

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.app_fragment_photo_preview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes this fragment the layout's event handler, so the close, delete, download and arrow
        // buttons reach the overrides below.
        binding.event = this

        initViewPager()
    }

    private fun initViewPager(){
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Fires for swipes and for the arrow handlers' currentItem assignments, so both paths
            // update the title, the buttons and currentItem here.
            override fun onPageSelected(position: Int) {
                currentItem = position

                binding.title.text = viewModel.allPhoto[position].file.fileName

                updatePageButtons(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * The position must be a valid index into allPhoto, or the title lookup throws.
     */
    fun setPhotoPos(position: Int){
        photoPagerAdapter = PhotoPagerAdapter(viewModel.allPhoto)

        binding.viewPager.adapter = photoPagerAdapter

        // Passing false skips the scroll animation, so the preview opens directly on the chosen
        // photo.
        binding.viewPager.setCurrentItem(position,false)

        binding.title.text = viewModel.allPhoto[position].file.fileName

        // onPageSelected is not dispatched when the pager already sits on this page
        currentItem = position

        updatePageButtons(position)
    }

    /**
     * Sets the download button and arrow images for the photo at position, when the pager selects
     * a page and when the photo is set or deleted without the pager dispatching onPageSelected.
     */
    private fun updatePageButtons(position: Int){
        val file = viewModel.allPhoto[position]

        binding.btnDownload.visibility = if(file.isLocalFile) View.GONE else View.VISIBLE

        if(file.hadDownload){
            Glide.with(this).load(R.mipmap.app_download_local).into(binding.btnDownload)
        }else{
            Glide.with(this).load(R.mipmap.app_ic_download_enable).into(binding.btnDownload)
        }

        // Position 0 is tested first, so with a single photo the left arrow is gray and the right
        // arrow green.
        if(position == 0){
            binding.btnLeft.setImageResource(R.mipmap.arrow_left_gray_big)
            binding.btnRight.setImageResource(R.mipmap.arrow_right_green_big)
        }else if(position == viewModel.allPhoto.size - 1){
            binding.btnLeft.setImageResource(R.mipmap.arrow_left_green_big)
            binding.btnRight.setImageResource(R.mipmap.arrow_right_gray_big)
        }else{
            binding.btnLeft.setImageResource(R.mipmap.arrow_left_green_big)
            binding.btnRight.setImageResource(R.mipmap.arrow_right_green_big)
        }
    }


    /**
     * Called from the dialog's confirm button. The view model's callback runs after removal, so
     * allPhoto.size is already the reduced count here.
     */
    private fun deleteAndUpdateUI(){
        viewModel.deletePhoto(currentItem) { result ->
            var newPos = currentItem

            //当前删除的是最后一个
            if(newPos >= viewModel.allPhoto.size){
                // The deleted photo was the last one, so step back one. For example, with 3
                // photos, deleting index 2 leaves size 2, and newPos becomes 1.
                newPos = currentItem - 1

                //图片没了
                if(newPos < 0){
                    // Nothing is left to show, so tell the activity, hide the preview and skip the
                    // pager update.
                    val albumActivity = requireActivity() as AlbumActivity
                    albumActivity.onPreviewDelete()
                    albumActivity.supportFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
                    return@deletePhoto
                }
            }

            if(viewModel.allPhoto.size == 1){
                newPos = 0
            }

            currentItem = newPos

            photoPagerAdapter.fileList = viewModel.allPhoto

            // Setting the adapter again makes the pager rebuild its pages from the shortened list.
            binding.viewPager.adapter = photoPagerAdapter

            binding.viewPager.setCurrentItem(newPos,false)

            binding.title.text = viewModel.allPhoto[newPos].file.fileName

            updatePageButtons(newPos)

            photoPagerAdapter.notifyDataSetChanged()
        }
    }

    override fun onClose(view: View) {
        val albumActivity = requireActivity() as AlbumActivity

        // Detaching the adapter drops the pages. The next setPhotoPos attaches a fresh one.
        binding.viewPager.adapter = null

        albumActivity.onPreviewDelete()
        // commitAllowingStateLoss lets the hide go through even after the activity's state has
        // been saved.
        albumActivity.supportFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
    }

    override fun onDelete(view: View) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.app_photo_preview_delete_tip))
            .setNegativeButton(R.string.cancel){_, _ -> }
            .setPositiveButton(R.string.commit){_, _ -> deleteAndUpdateUI()}
            .show()
    }

    override fun onDownload(view: View) {
        val file = viewModel.allPhoto[currentItem]

        // Local photos have no download. The button is also hidden for them in updatePageButtons.
        if(file.isLocalFile){
            return
        }

        // The callback reads the photo at currentItem when it runs, so if the user has paged away
        // meanwhile, the icon reflects the newly shown photo.
        viewModel.downloadFile(file){
            if(viewModel.allPhoto[currentItem].hadDownload){
                Glide.with(this).load(R.mipmap.app_download_local).into(binding.btnDownload)
            }else{
                Glide.with(this).load(R.mipmap.app_ic_download_enable).into(binding.btnDownload)
            }
        }
    }

    override fun onLeft(view: View) {
        if(currentItem > 0){
            // Assigning the pager's currentItem dispatches onPageSelected, which updates
            // currentItem and the buttons.
            binding.viewPager.currentItem = currentItem - 1
        }
    }

    override fun onRight(view: View) {
        if(currentItem < viewModel.allPhoto.size){
            binding.viewPager.currentItem = currentItem + 1
        }
    }

    override fun isActivityViewModel(): Boolean {
        return true
    }

    override fun initVariableId(): Int {
        return 8
    }
}
