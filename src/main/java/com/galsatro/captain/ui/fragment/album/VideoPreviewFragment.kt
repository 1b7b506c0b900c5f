/*
 * Previews one gallery video. setDataSource stores the file and posts it to the fragment-scoped
 * VideoPreviewViewModel, whose observer fills in the name, the duration, the seekbar range, the
 * download icon and a thumbnail pulled from the camera. Playback goes through
 * MediaManager.playVideoToSurface into a Surface wrapped around the TextureView's SurfaceTexture,
 * created once the texture is available. The view model's play-status flow then drives the
 * seekbar, the elapsed time and the play/pause icon. Layout click handlers reach the
 * VideoPreviewFragmentEvent methods through binding.event, and tapping the surface toggles the
 * controls with a three-second auto-hide.
 */
package com.galsatro.captain.ui.fragment.album

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.HEQGalleryFile
import com.galsatro.captain.databinding.AppFragmentVideoPreviewBinding
import com.galsatro.captain.ui.activity.AlbumActivity
import com.galsatro.captain.ui.event.VideoPreviewFragmentEvent
import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.viewmodel.AlbumViewModel
import com.galsatro.captain.ui.viewmodel.VideoPreviewViewModel
import com.rui.mvvmlazy.utils.GlobalUtils
import com.rui.mvvmlazy.utils.common.ToastUtils

import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.datacenter.camera.StreamInfo
import dji.v5.manager.datacenter.media.MediaManager
import dji.v5.manager.datacenter.media.VideoPlayState
import dji.v5.manager.interfaces.ICameraStreamManager
import dji.v5.manager.interfaces.IMediaManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 视频预览
 */
class VideoPreviewFragment : HEQBaseFragment<AlbumViewModel, AppFragmentVideoPreviewBinding>(),
    VideoPreviewFragmentEvent {

    /**
     * Set only by setDataSource; play checks isInitialized, but the observer and the delete and
     * download handlers read it directly.
     */
    lateinit var heqGalleryFile: HEQGalleryFile

    override fun initVariableId(): Int {
        return 7
    }

    override fun isActivityViewModel(): Boolean {
        return true
    }

    /**
     * Null until the TextureView reports its texture available; play passes whatever value is here
     * at that moment.
     */
    private var surface: Surface? = null

    /**
     * Holds the pending auto-hide; each surface tap cancels it, so only the latest tap's timer
     * hides the controls.
     */
    private var hideControlsJob: Job? = null

    private val TAG = "VideoPreviewFragment"

    /**
     * viewModels() scopes this to the fragment, while deleteFile and downloadFile go through the
     * base-class viewModel.
     */
    internal val videoPreviewViewModel: VideoPreviewViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // The listener is set in onStart, so a texture that becomes available after this point is
        // wrapped in a Surface for play.
        binding.surfaceView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture, width: Int, height: Int
            ) {
                // Releases the earlier wrapper before replacing it, so a repeated availability
                // callback does not leave the old Surface open.
                this@VideoPreviewFragment.surface?.release()
                this@VideoPreviewFragment.surface = Surface(surface)
            }


            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture, width: Int, height: Int
            ) = Unit

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true tells the TextureView to release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.app_fragment_video_preview
    }

    /**
     * Uses postValue, so the value reaches observers on the main thread, and LiveData hands the
     * latest value to an observer registered later.
     */
    fun setDataSource(heqGalleryFile: HEQGalleryFile) {
        this.heqGalleryFile = heqGalleryFile
        videoPreviewViewModel.heqGalleryFile.postValue(this.heqGalleryFile)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The observer reads the fragment field instead of the emitted value; setDataSource keeps
        // both equal.
        videoPreviewViewModel.heqGalleryFile.observe(viewLifecycleOwner) {

            Log.e(TAG, "initViewObservable: ${(heqGalleryFile.file.duration / 1000).toInt()}")
            // The seekbar works in units of duration divided by 1000 with truncation, so a
            // duration of 95500 gives a max of 95, and seekTo later gets progress in those units.
            binding.seekbar.max = (heqGalleryFile.file.duration / 1000).toInt()
            binding.videoName.text = heqGalleryFile.file.fileName
            if (this.heqGalleryFile.hadDownload) {
                Glide.with(this).load(R.mipmap.app_download_local)
                    .into(binding.btnDownload)
            } else {
                Glide.with(this).load(R.mipmap.app_ic_download_enable)
                    .into(binding.btnDownload)
            }


            binding.tvTotalDuration.text =
                GlobalUtils.secondsToMinuteOrHours((heqGalleryFile.file.duration / 1000).toInt())

            // The thumbnail arrives asynchronously. A null bitmap or a failure leaves previewImage
            // as it was. Success hops to the UI thread and checks isAdded, since the fragment may
            // be removed by then.
            heqGalleryFile.file.pullPreviewFromCamera(object :

                CommonCallbacks.CompletionCallbackWithParam<Bitmap> {
                override fun onSuccess(bitmap: Bitmap?) {
                    if (bitmap == null) return
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        Glide.with(this@VideoPreviewFragment).load(bitmap).into(binding.previewImage)
                    }
                }

                override fun onFailure(error: IDJIError) {

                }
            })


        }

        // Each clearScreenState value waits 3000 ms before it is applied: true hides the bottom
        // bar and header, and false shows them. Collection is sequential, so later values queue
        // behind each delay. ivPlay is not touched here, unlike in onSurface.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            videoPreviewViewModel.clearScreenState.collect {
                delay(3000)
                requireActivity().runOnUiThread {
                    if (it) {
                        binding.clBottom.visibility = View.GONE
                        binding.headerTitle.visibility = View.GONE
                    } else {
                        binding.clBottom.visibility = View.VISIBLE
                        binding.headerTitle.visibility = View.VISIBLE
                    }
                }
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            videoPreviewViewModel.videoPlayStatus.collect {
                // While the user drags, isTracking is true and progress updates are skipped so the
                // thumb is not pulled away from the finger; the elapsed-time text keeps updating.
                if (!videoPreviewViewModel.isTracking.get()) {

                    binding.seekbar.progress = it.playingPosition.toInt()
                }
                binding.tvDuration.text =
                    GlobalUtils.secondsToMinuteOrHours(it.playingPosition.toInt())
                // The thumbnail is hidden only once the state is PLAYING, so it stays visible
                // until frames render. PAUSED, STOPPED, IDLE and ENDED all show the play icon.
                when (it.state) {
                    VideoPlayState.PLAYING -> {
                        binding.previewImage.visibility = View.GONE
                        binding.ivPlay.setBackgroundResource(R.mipmap.pause)
                    }
                    VideoPlayState.PAUSED,VideoPlayState.STOPPED ->{
                        binding.ivPlay.setBackgroundResource(R.mipmap.play)
                    }
                    VideoPlayState.IDLE -> {

                        binding.ivPlay.setBackgroundResource(R.mipmap.play)
                    }
                    VideoPlayState.ENDED -> {

                        binding.ivPlay.setBackgroundResource(R.mipmap.play)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun play() {
        if (!(::heqGalleryFile.isInitialized)) return
        // The size is fixed at 1920x1080 with a center crop, whatever the view's size.
        MediaManager.getInstance().playVideoToSurface(
            heqGalleryFile.file,
            this@VideoPreviewFragment.surface,
            1920,
            1080,
            ICameraStreamManager.ScaleType.CENTER_CROP,
            object : IMediaManager.MediaFrameListener {
                override fun onError(error: IDJIError) {
                    Log.e("TAG", "onError: ${error}")
                }

                override fun onReceiveStream(
                    data: ByteArray?, offset: Int, length: Int, info: StreamInfo
                ) {
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the layout's click handlers to onClose, onDelete, onDownload, onPlay and onSurface
        // below.
        binding.event = this
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                videoPreviewViewModel.isTracking.set(true)
            }

            // seekTo gets the final progress before isTracking is cleared, so status updates
            // resume only after the seek request.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) return
                videoPreviewViewModel.seekTo(seekBar.progress)
                videoPreviewViewModel.isTracking.set(false)
            }

        })
        binding.clBottom.setOnClickListener {

        }

    }

    /**
     * Tells the activity first, then removes this fragment; commitAllowingStateLoss lets the
     * removal go through even after state is saved.
     */
    override fun onClose(view: View) {
        (requireActivity() as AlbumActivity).apply {
            onPreviewDelete()
            supportFragmentManager.beginTransaction().remove(this@VideoPreviewFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onDelete(view: View) {
        // Playback is paused while the dialog is open; cancel resumes it through resumeOrPause
        // if it was playing.
        val wasPlaying = videoPreviewViewModel.videoPlayState.value == VideoPlayState.PLAYING
        // Pausing happens before the dialog opens, regardless of the choice made later.
        videoPreviewViewModel.pause()
        AlertDialog.Builder(requireContext()).setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.app_photo_preview_delete_tip))
            .setNegativeButton(R.string.cancel) { dialog, which ->
                if (wasPlaying) videoPreviewViewModel.resumeOrPause()

            }.setPositiveButton(R.string.commit) { dialog, which ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // Deletion runs in an IO coroutine, and its callback removes the fragment the
                    // same way onClose does.
                    viewModel.deleteFile(heqGalleryFile) {
                        (requireActivity() as AlbumActivity).apply {
                            onPreviewDelete()
                            supportFragmentManager.beginTransaction()
                                .remove(this@VideoPreviewFragment).commitAllowingStateLoss()
                        }
                    }
                }
            }.show()


    }

    /**
     * A local file returns silently, and an already-downloaded file only shows a toast.
     */
    override fun onDownload(view: View) {
        //判断是否是本地文件
        if (heqGalleryFile.isLocalFile) {
            return
        }
        //判断文件是否已经下载
        if (heqGalleryFile.hadDownload) {
            ToastUtils.showShort("文件已下载")
            return
        } else {
            // Playback is stopped before the download starts, and the completion callback sets the
            // icon from hadDownload again, matching the observer's choice.
            videoPreviewViewModel.stop {
                viewModel.downloadFile(heqGalleryFile) {
                    if (heqGalleryFile.hadDownload) {
                        Glide.with(this).load(R.mipmap.app_download_local)
                            .into(binding.btnDownload)
                    } else {
                        Glide.with(this).load(R.mipmap.app_ic_download_enable)
                            .into(binding.btnDownload)
                    }
                }
            }
        }

    }


    override fun onPlay(view: View) {
        val videoPlayState = videoPreviewViewModel.videoPlayState.value
        // These states have no session to resume, so play starts a new one. Any other state, such
        // as PLAYING or PAUSED, is toggled through resumeOrPause.
        val canReplay = videoPlayState == VideoPlayState.IDLE
                || videoPlayState == VideoPlayState.STOPPED
                || videoPlayState == VideoPlayState.UNKNOWN
                || videoPlayState == VideoPlayState.ENDED

        if (canReplay) {
            play()
        } else {
            videoPreviewViewModel.resumeOrPause()
        }
    }

    override fun onSurface(view: View) {
        // The new visibility comes only from clBottom, and the header and play button are forced
        // to match it.
        val visibility = if (binding.clBottom.visibility == View.VISIBLE){
            View.GONE
        }else View.VISIBLE
        binding.clBottom.visibility = visibility
        binding.headerTitle.visibility = visibility
        binding.ivPlay.visibility = visibility
        hideControlsJob?.cancel()
        if (visibility == View.VISIBLE){
            // lifecycleScope launches on the main dispatcher, so the views can be touched
            // directly. The job ends with the view lifecycle, and a hide tap cancels it above
            // without starting a new one.
            hideControlsJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(3000)
                binding.clBottom.visibility = View.GONE
                binding.headerTitle.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
            }
        }
    }

    /**
     * Connection changes do not affect this screen.
     */
    override fun onFlightControlConnect(isConnect: Boolean) {}

    override fun onRemoteControlConnect(isConnect: Boolean) {}

}
