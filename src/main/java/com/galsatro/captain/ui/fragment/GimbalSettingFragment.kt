/*
 * Drives the gimbal settings screen: a selector for the main or right gimbal, four seek bars for
 * the pitch and yaw smoothing factors and maximum speeds, and an auto-tuning button. The view
 * model's gimbalComponents LiveData decides whether the no-gimbal notice and the selector show.
 * Each change of gimbalComponentIndexType reloads all four values into the seek bars. Selector
 * clicks post a new index type, which re-runs that reload, and releasing a seek bar writes its
 * value back. Seek bar progress is zero-based while shown and stored values start at 1, so every
 * path adds or subtracts one.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.view.get

import com.galsatro.captain.R
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.databinding.FragmentGimbalSettingBinding
import com.galsatro.captain.ui.dialog.AutoTurningDialog
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.viewmodel.GimbalFragmentViewModel

import dji.sdk.keyvalue.value.common.ComponentIndexType

class GimbalSettingFragment : HEQBaseFragment<GimbalFragmentViewModel, FragmentGimbalSettingBinding>() {
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_gimbal_setting
    }

    override fun initVariableId(): Int {
        return 7
    }



    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

    }

    override fun initViewObservable() {
        super.initViewObservable()

        // With no gimbal, only the notice is shown and the group's visibility is left unchanged.
        // The selector appears only when two or more components are reported.
        viewModel.gimbalComponents.observe(viewLifecycleOwner){
            binding!!.noGimbalView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            if (it.isEmpty()){
                return@observe
            }
            if (it.size == 1){
                binding!!.llGimbalGroup.visibility = View.GONE
            }else{
                binding!!.llGimbalGroup.visibility = View.VISIBLE
            }
        }
        // UNKNOWN is skipped so that no reads are made before a gimbal is chosen.
        viewModel.gimbalComponentIndexType.observe(viewLifecycleOwner){
            if (it == ComponentIndexType.UNKNOWN){
                return@observe
            }

            // This relies on the visibility set by the gimbalComponents observer, so the radio
            // check only follows the index type after a component list has arrived.
            if (binding!!.llGimbalGroup.visibility == View.VISIBLE){
                // PORT_1 and LEFT_OR_MAIN both map to the first button, matching the two values
                // its click listener can post.
                if (it == ComponentIndexType.LEFT_OR_MAIN || it == ComponentIndexType.PORT_1){
                    binding!!.gimbalGroup.check(R.id.gimbal_main)
                }else{
                    binding!!.gimbalGroup.check(R.id.gimbal_right)
                }
            }
            viewModel.getGimbalPitchSmoothingFactor {
                // A stored factor of 5 gives progress 4 and the label "5".
                binding!!.sbGimbalPitchFactor.progress = it-1
                binding!!.tvGimbalPitchFactor.text = "$it"
            }
            viewModel.getGimbalYawSmoothingFactor {
                binding!!.sbGimbalYawFactor.progress = it-1
                binding!!.tvGimbalYawFactor.text = "$it"
            }
            viewModel.getGimbalPitchMaxSpeed {
                binding!!.sbGimbalPitchMaxSpeed.progress = it-1
                binding!!.tvGimbalPitchMaxSpeed.text = "$it"
            }
            viewModel.getGimbalYawMaxSpeed {
                binding!!.sbGimbalYawMaxSpeed.progress = it-1
                binding!!.tvGimbalYawMaxSpeed.text = "$it"
            }
        }
    }

    private fun initView(){
        // The first radio child posts PORT_1 when Util.isM400() holds and LEFT_OR_MAIN otherwise.
        // The equality check skips a redundant post, which would otherwise make the observer
        // reload all four values.
        binding!!.gimbalGroup[0].setOnClickListener {
            if (Util.isM400()){
                if (viewModel.gimbalComponentIndexType.value != ComponentIndexType.PORT_1){
                    viewModel.gimbalComponentIndexType.postValue(ComponentIndexType.PORT_1)
                }
            }else{
                if (viewModel.gimbalComponentIndexType.value != ComponentIndexType.LEFT_OR_MAIN){
                    viewModel.gimbalComponentIndexType.postValue(ComponentIndexType.LEFT_OR_MAIN)
                }
            }
        }

        // Any type other than the first button's values counts as the right gimbal, so the second
        // child posts RIGHT unless it is already current.
        binding!!.gimbalGroup[1].setOnClickListener {
            if (viewModel.gimbalComponentIndexType.value != ComponentIndexType.RIGHT){
                viewModel.gimbalComponentIndexType.postValue(ComponentIndexType.RIGHT)
            }
        }

        binding!!.sbGimbalPitchFactor.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // This fires for programmatic progress changes too, so the reload in the observer also
            // keeps the label current.
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                binding!!.tvGimbalPitchFactor.text = "${p1+1}"
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            // The value is written only on release, so intermediate drag positions are never sent.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                p0?.run {
                    viewModel.setGimbalPitchSmoothingFactor(progress + 1)
                }
            }
        })

        binding!!.sbGimbalYawFactor.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                binding!!.tvGimbalYawFactor.text = "${p1+1}"
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                p0?.run {
                    viewModel.setGimbalYawSmoothingFactor(progress + 1)
                }
            }
        })

        binding!!.sbGimbalPitchMaxSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                binding!!.tvGimbalPitchMaxSpeed.text = "${p1+1}"
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                p0?.run {
                    viewModel.setGimbalPitchMaxSpeed(progress + 1)
                }
            }
        })

        binding!!.sbGimbalYawMaxSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                binding!!.tvGimbalYawMaxSpeed.text = "${p1+1}"
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                p0?.run {
                    viewModel.setGimbalYawMaxSpeed(progress + 1)
                }
            }
        })

        // A confirm dialog comes first, and tuning starts only from its onConfirm.
        binding!!.autoTuning.setOnClickListener {
            val dialog = ConfirmDialog(requireContext(), object : ConfirmDialog.Event{
                override fun onConfirm() {
                    var dialog = AutoTurningDialog(requireContext())
                    dialog.show()

                    // Each callback either dismisses the progress dialog on error or shows the
                    // formatted percentage. At 100 it shows the finish text instead and dismisses
                    // the dialog 1500 ms later on the main looper.
                    viewModel.startControlParametersAutoTuning { error, progress ->
                        if (error != null){
                            dialog.dismiss()
                            return@startControlParametersAutoTuning
                        }
                        val str = requireContext().getString(R.string.app_gimbal_auto_turning_progress)
                        val text = String.format(str, progress)
                        dialog.setMessage(text)

                        if (progress == 100){
                            val finish = requireContext().getString(R.string.app_gimbal_auto_turning_finish)
                            dialog.setMessage(finish)

                            Handler(Looper.getMainLooper()).postDelayed({
                                dialog.dismiss()
                            }, 1500)
                        }
                    }
                }

                override fun onCancel() {
                }

            })
            dialog.show()
            dialog.setTitle(requireContext().getString(R.string.app_gimbal_auto_turning_title))
            dialog.setMessage(requireContext().getString(R.string.app_gimbal_auto_turning_tip))
        }
    }

    /**
     * The listeners are attached after the base class registers its connection listener, once per
     * created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
