/*
 * Plots methane concentration readings from the view model onto a line chart each time the
 * fragment starts, using the readings held at that moment. The connection callbacks do nothing
 * here.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galsatro.captain.R
import com.galsatro.captain.databinding.AppFragmentAnalyzeOverviewBinding
import com.galsatro.captain.ui.viewmodel.AnalyzeViewModel

class AnalyzeOverviewFragment : HEQBaseFragment<AnalyzeViewModel, AppFragmentAnalyzeOverviewBinding>() {

    override fun initVariableId(): Int {
        return 7
    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    override fun isActivityViewModel(): Boolean {
        return true
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.app_fragment_analyze_overview
    }

    override fun onStart() {
        super.onStart()
        // Posting to the chart defers the fill to a later main-thread pass instead of running it
        // inside onStart.
        binding.lineChart.post {
            val visibleData = ArrayList<Float>()
            // When the live data holds no value yet, the chart is left as it was.
            viewModel.methaneData.value?.let { data ->
                for (item in data) {
                    // Readings keep their list order, so concentrations 1.5 and 2.0 become the
                    // points [1.5f, 2.0f].
                    visibleData.add(item.concentration.toFloat())
                }
                binding.lineChart.setData(visibleData)
            }
            Handler(Looper.getMainLooper()).postDelayed({

            }, 1000)
        }
    }


}
