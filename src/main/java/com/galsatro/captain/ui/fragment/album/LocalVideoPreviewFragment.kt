/*
 * Plays one local album video with a seekbar, name and elapsed and total time, and lets the user
 * delete or close it. setDataSource stores the file, posts it to the fragment-scoped
 * VideoPreviewViewModel, whose observer fills in the seekbar range and labels, and loads the
 * video. It touches binding, so the view must already exist. onPlay starts playback along with a
 * one-second Rx ticker that copies the position onto the seekbar, and the seekbar listener's
 * isTracking flag stops that copying while the user drags. onClose and a confirmed onDelete both
 * notify AlbumActivity and remove this fragment.
 */
package com.galsatro.captain.ui.fragment.album

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.galsatro.captain.R
import com.galsatro.captain.data.bean.HEQGalleryFile
import com.galsatro.captain.databinding.AppFragmentLocalVideoPreviewBinding
import com.galsatro.captain.ui.activity.AlbumActivity
import com.galsatro.captain.ui.event.VideoPreviewFragmentEvent
import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.viewmodel.AlbumViewModel
import com.galsatro.captain.ui.viewmodel.VideoPreviewViewModel
import com.rui.mvvmlazy.utils.GlobalUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocalVideoPreviewFragment :
    HEQBaseFragment<AlbumViewModel, AppFragmentLocalVideoPreviewBinding>(), VideoPreviewFragmentEvent {

    private val TAG: String = "LocalVideoPreviewFragment"

    /**
     * Set only by setDataSource. play() checks it, so a play tap before any file arrives does
     * nothing, while the observer and the delete confirmation read it directly.
     */
    private lateinit var heqGalleryFile: HEQGalleryFile

    /**
     * The running position ticker. It is disposed on pause, close and view destruction, and
     * replaced each time playback starts.
     */
    private var disposable: Disposable? = null

    private var surface: Surface? = null

    /**
     * Pending auto-hide of the controls. It is cancelled on every surface tap, so only the latest
     * timer fires, and it is tied to the view lifecycle, so it ends with the view.
     */
    private var hideControlsJob: Job? = null

    /**
     * Scoped to this fragment, unlike the AlbumViewModel used for deletion. It carries the current
     * file and the isTracking flag shared by the seekbar listener and the ticker.
     */
    private val videoPreviewViewModel by viewModels<VideoPreviewViewModel>()

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.app_fragment_local_video_preview
    }


    /**
     * Each tick runs on the main thread and truncates the position to whole seconds, e.g. 65400 ms
     * gives progress 65. The play/pause icon is also reset from isPlaying, so it switches back
     * once playback stops by itself.
     */
    private fun startUpdatePosition() {
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                // Compared with != true so an unset flag counts as not dragging. While dragging,
                // the thumb is left to the user.
                if (videoPreviewViewModel.isTracking.get() != true) {
                    binding.seekbar.progress = binding.surfaceView.currentPosition / 1000
                    binding.tvDuration.text =
                        GlobalUtils.secondsToMinuteOrHours(binding.seekbar.progress)
                }
                if (binding.surfaceView.isPlaying) {
                    binding.ivPlay.setBackgroundResource(R.mipmap.pause)
                } else {
                    binding.ivPlay.setBackgroundResource(R.mipmap.play)
                }
            }
    }

    fun setDataSource(heqGalleryFile: HEQGalleryFile) {
        this.heqGalleryFile = heqGalleryFile
        this.videoPreviewViewModel.heqGalleryFile.postValue(heqGalleryFile)
        binding.surfaceView.setVideoURI(heqGalleryFile.localPath)
        binding.surfaceView.seekTo(10)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Uses the field, not the emitted value; they match because setDataSource assigns the
        // field before posting. Duration is in milliseconds, so 125000 gives a max of 125 seconds,
        // the unit the ticker and seek listener share.
        this.videoPreviewViewModel.heqGalleryFile.observe(this.getViewLifecycleOwner()) {
            Log.e(TAG, "initViewObservable: " + (heqGalleryFile.file.duration / 1000).toInt())
            binding.seekbar.max = (heqGalleryFile.file.duration / 1000).toInt()
            binding.videoName.text = heqGalleryFile.file.fileName
            binding.tvTotalDuration.text =
                GlobalUtils.secondsToMinuteOrHours((heqGalleryFile.file.duration / 1000).toInt())
        }
    }


    private fun play() {
        if (!::heqGalleryFile.isInitialized) {
            return
        }
        binding.surfaceView.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.event = this
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                videoPreviewViewModel.isTracking.set(true)
            }

            // Converts seconds back to milliseconds, e.g. progress 42 seeks to 42000, and only
            // then clears isTracking so the ticker resumes from the new position.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) {
                    return
                }
                binding.surfaceView.seekTo(seekBar.progress * 1000)
                videoPreviewViewModel.isTracking.set(false)
            }

        })

        binding.clBottom.setOnClickListener {

        }
    }

    /**
     * commitAllowingStateLoss lets the removal go through even if the activity has already saved
     * its state.
     */
    override fun onClose(view: View) {
        disposable?.dispose()
        val activity = requireActivity() as AlbumActivity
        activity.onPreviewDelete()
        activity.supportFragmentManager.beginTransaction()
            .remove(this@LocalVideoPreviewFragment).commitAllowingStateLoss()
    }

    override fun onDownload(view: View) {

    }

    /**
     * Playback is paused while the dialog is open. Cancel resumes it, while Commit starts the
     * deletion with an empty callback and closes the preview at once without waiting for it.
     */
    override fun onDelete(view: View) {
        this.videoPreviewViewModel.pause()
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.app_photo_preview_delete_tip))
            .setNegativeButton(R.string.cancel) { dialog, which ->
                videoPreviewViewModel.resume()
            }.setPositiveButton(R.string.commit) { dialog, which ->
                viewModel.deleteFile(heqGalleryFile) {}
                val activity = requireActivity() as AlbumActivity
                activity.onPreviewDelete()
                activity.supportFragmentManager
                    .beginTransaction()
                    .remove(this@LocalVideoPreviewFragment)
                    .commitAllowingStateLoss()
            }.show()
    }

    override fun onPlay(view: View) {
        // Branches on the view's actual playing state, so the toggle stays correct after playback
        // ends on its own.
        if (!binding.surfaceView.isPlaying) {
            this.play()
            this.startUpdatePosition()
            binding.ivPlay.setBackgroundResource(R.mipmap.pause)
        } else {
            binding.surfaceView.pause()
            binding.ivPlay.setBackgroundResource(R.mipmap.play)
            disposable?.dispose()
        }
    }

    override fun onSurface(view: View) {
        // Only clBottom's current visibility decides the toggle; the header and play button always
        // follow it.
        val show = binding.clBottom.visibility == View.VISIBLE
        val visibility = if (show) View.GONE else View.VISIBLE
        binding.clBottom.visibility = visibility
        binding.headerTitle.visibility = visibility
        binding.ivPlay.visibility = visibility
        hideControlsJob?.cancel()
        // Controls that were just shown hide themselves again after three seconds
        if (visibility == View.VISIBLE) {
            hideControlsJob = this.viewLifecycleOwner.lifecycleScope.launch {
                delay(3000)
                binding.clBottom.visibility = View.GONE
                binding.headerTitle.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
            }
        }
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun isActivityViewModel(): Boolean {
        return true
    }

    override fun onFlightControlConnect(isConnect: Boolean) {
    }

    override fun onRemoteControlConnect(isConnect: Boolean) {
    }

}
