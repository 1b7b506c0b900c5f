/*
 * Wraps an MPAndroidChart line chart that shows one series, with axes, legend and description
 * styled on attach or on first use. Callers either replace the whole series with setData or stream
 * points with addValue, which keeps a rolling window of sampleCount values. values holds the
 * plotted entries and yValues the raw window; setSampleCount and clearData both clear them. The
 * single data set is registered in the chart data once, guarded by noneData.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.galsatro.captain.R
import com.galsatro.captain.data.mmkv.MMKVClient

import java.util.LinkedList

class HEQLineChart(context: Context, attrs: AttributeSet) : LineChart(context, attrs) {

    private val values = ArrayList<Entry>()
    private var lineDataSet: LineDataSet? = null
    private val yValues = LinkedList<Float>()
    var dataSets = ArrayList<ILineDataSet>()
    private var lineDescription: Description? = null
    private var noneData = true
    /**
     * Read from MMKV under SampleCount, and 100 when unset; it bounds the rolling window and the
     * x-axis maximum.
     */
    private var sampleCount = MMKVClient.decodeInt("SampleCount", 100)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initStyle()
    }

    private fun initStyle() {
        initLineChart()
        initLegend()
        initDescription()
        initLineDataSet()
        invalidate()
    }

    private fun initLineChart() {
        setNoDataText(context.getString(R.string.app_no_data))
        setNoDataTextColor(Color.WHITE)
        axisRight.isEnabled = false
        xAxis.isEnabled = false
        xAxis.setDrawAxisLine(false)
        // Entries take x from 0 to sampleCount - 1, so the axis fits a full window.
        xAxis.axisMaximum = sampleCount.toFloat()
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(false)
        axisLeft.axisMinimum = 0f
        axisLeft.textColor = Color.WHITE
        setDrawGridBackground(false)
        setMaxVisibleValueCount(sampleCount)
    }

    private fun initLegend() {
        legend.form = Legend.LegendForm.LINE
        legend.formSize = 10f
        legend.formLineWidth = 10f
        legend.textSize = 16f
        legend.textColor = Color.WHITE
        legend.isWordWrapEnabled = true
        legend.setDrawInside(false)
        legend.isEnabled = false
    }

    private fun initLineDataSet() {
        lineDataSet = LineDataSet(values, "").apply {
            lineWidth = 1.5f
        }
        lineDataSet?.setDrawCircles(false)
        lineDataSet?.setDrawValues(false)
        lineDataSet?.setDrawFilled(false)
        lineDataSet?.setDrawIcons(false)
        lineDataSet?.setDrawHighlightIndicators(false)
    }

    private fun initDescription() {
        lineDescription = Description().apply {
            text = ""
        }
        description.isEnabled = false
    }

    fun setSampleCount(count: Int) {
        sampleCount = count
        setMaxVisibleValueCount(sampleCount)
        xAxis.axisMaximum = sampleCount.toFloat()
        // Clearing both buffers restarts the window, so the next addValue plots from x 0.
        yValues.clear()
        values.clear()
    }

    fun clearData(){
        yValues.clear()
        values.clear()
    }

    fun setData(dataList: List<Float>){
        // The background is set even when the list is empty and nothing else changes.
        setBackgroundColor(Color.parseColor("#AE2E2E2E"))
        if (dataList.isEmpty()) {
            return
        }
        if (lineDataSet == null) {
            initStyle()
        }
        // Runs once: the data set is added to dataSets and wrapped in LineData only on the first
        // setData or addValue.
        if (noneData) {
            dataSets.add(lineDataSet!!)
            data = LineData(dataSets)
            noneData = false
        }
        values.clear()
        // x is the list index, so [3f, 5f] plots (0, 3) and (1, 5).
        dataList.forEachIndexed { index, y ->
            values.add(Entry(index.toFloat(), y))
        }
        // A single point gets a (0, 0) entry in front, so [5f] becomes (0, 0) and (0, 5).
        if (dataList.size == 1){
            values.add(0, Entry(0f, 0f))
        }
        lineDataSet?.values = values
        lineDataSet?.notifyDataSetChanged()
        data.notifyDataChanged()
        notifyDataSetChanged()
        invalidate()
    }

    fun addValue(y: Int) {
        if (lineDataSet == null) {
            initStyle()
        }
        if (noneData) {
            dataSets.add(lineDataSet!!)
            data = LineData(dataSets)
            noneData = false
        }
        // Once full, drop the oldest sample and rebuild the entries from the window
        if (yValues.size == sampleCount) {
            yValues.removeFirst()
            yValues.add(y.toFloat())
            lineDataSet?.values?.clear()
            for (i in 0 until sampleCount) {
                values.add(Entry(i.toFloat(), yValues[i]))
            }
        } else {
            // Before the window is full, x is the current entry count, so points land at 0, 1, 2
            // and so on.
            values.add(Entry(values.size.toFloat(), y.toFloat()))
            yValues.add(y.toFloat())
        }
        lineDataSet?.values = values
        lineDataSet?.notifyDataSetChanged()
        data.notifyDataChanged()
        notifyDataSetChanged()
        invalidate()
    }
}
