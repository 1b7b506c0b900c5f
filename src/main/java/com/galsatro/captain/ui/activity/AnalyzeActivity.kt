/*
 * Shows a flight's methane readings loaded from a user-picked folder, or from a CSV folder under
 * Download/Captain/CSV, on a map, in a list and in two line charts, and exports PDF or Word
 * reports. openFolder hands the folder to AnalyzeViewModel. Its LiveData observers then fill the
 * list and charts, draw the track polyline and leak markers, and drive a progress dialog. The
 * analyze type is persisted in MMKV and decides what is drawn: leak markers grouped by a stored
 * radius, or a clustered GeoJSON layer. PDF export is an RxJava chain that snapshots the map once
 * for an overview and then once per leak point, serially, before the view model writes the file.
 */
package com.galsatro.captain.ui.activity

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.model.LatLng
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.GroupByDistanceReport
import com.galsatro.captain.data.bean.GroupByDistanceReportItem
import com.galsatro.captain.data.database.entries.MethaneEntity
import com.galsatro.captain.data.enums.AnalyzeType
import com.galsatro.captain.data.event.MapActionEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.databinding.ActivityAnalyzeBinding
import com.galsatro.captain.ui.adapter.MethaneAdapter
import com.galsatro.captain.ui.dialog.AnalyzeTypeDialog
import com.galsatro.captain.ui.dialog.ExportSettingDialog
import com.galsatro.captain.ui.map.CH4ClusterComponent
import com.galsatro.captain.ui.popup.FilterPopup
import com.galsatro.captain.ui.popup.MapStylePopup
import com.galsatro.captain.ui.viewmodel.AnalyzeViewModel
import com.galsatro.captain.ui.widget.HEQMap
import com.galsatro.captain.ui.widget.popup.GroupRadiusPopup
import com.luck.picture.lib.tools.BitmapUtils
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source
import com.rui.mvvmlazy.base.activity.BaseVmDbActivity
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.v5.ux.mapkit.core.maps.DJIMap
import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptor
import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptorFactory
import dji.v5.ux.mapkit.core.models.DJILatLng
import dji.v5.ux.mapkit.core.models.annotations.DJIMarker
import dji.v5.ux.mapkit.core.models.annotations.DJIMarkerOptions
import dji.v5.ux.mapkit.core.models.annotations.DJIPolyline
import dji.v5.ux.mapkit.core.models.annotations.DJIPolylineOptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnalyzeActivity : BaseVmDbActivity<AnalyzeViewModel, ActivityAnalyzeBinding>() {
    /**
     * The single track polyline; it is removed and replaced each time trackPointList emits.
     */
    private var trackLine: DJIPolyline? = null
    private val cH4ClusterComponent = CH4ClusterComponent()
    private val methaneAdapter =
        MethaneAdapter()
    private val event = MapActionEvent()
    /**
     * Markers used by addMarker, kept so that a later call can show an existing marker at the same
     * coordinates again instead of adding a duplicate.
     */
    private val markerList: MutableList<DJIMarker> = mutableListOf()
    /**
     * Leak markers in the order drawLeakMarker added them; prepareMapLeakPoint addresses them by
     * item.index, so this order must match the report's leakPointList.
     */
    val leakMarkerList: MutableList<DJIMarker> = mutableListOf()
    private var showHeatMap = true
    /**
     * Decoded once, on first use, at 90 by 90 and shared by every marker that addMarker creates.
     */
    private val ch4Icon: Bitmap by lazy {
        Util.getBitmap(
            resources, R.mipmap.app_ic_ch4_warn, 90, 90
        )
    }
    private var exportPDFDispose: Disposable? = null
    private var exportWordDispose: Disposable? = null
    private var chooseUri: Uri? = null
    private lateinit var launcher: ActivityResultLauncher<Uri?>
    /**
     * Restored by ordinal from the "AnalyzeType" key, which the data-style dialog writes; 0 is the
     * stored default.
     */
    private var analyzeType = AnalyzeType.find(MMKVClient.decodeInt("AnalyzeType", 0))
    override fun initContentView(): Int {
        // 注册回调
        launcher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) {
            openFolder(it)
        }
        return R.layout.activity_analyze
    }

    /**
     * Starts a load: stores the URI, which the thumbnail loader and Word export later need, then
     * asks the view model to parse it off the main thread.
     */
    private fun openFolder(uri: Uri?) {
        if (uri == null) {
            return
        }
        chooseUri = uri
        Log.e("TAG", "onCreate: $uri ${uri.authority}")
        // After 200 ms the loading dialog is shown and any preview image is hidden. The dismiss
        // comes from the methaneData, reportData or parseErrorCode observers.
        binding.mapView.postDelayed({
            showDialog(getString(R.string.app_loading))
            binding.image.visibility = View.GONE
            lifecycleScope.launch(Dispatchers.IO) {
                // Resets the filter range before parsing, so a later FilterPopup opens with these
                // bounds rather than the previous folder's.
                viewModel.min = 0
                viewModel.max = 99999
                viewModel.openFolder(uri)
            }
        }, 200)
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Runs for each new reading list: it refills the adapter and both charts, then regroups
        // the readings with the stored radius (default 50), which in turn emits reportData.
        viewModel.methaneData.observe(this) {
            dismissDialog()
            methaneAdapter.setData(it)

            // Both charts take the same concentration series; each chart's sample count is set to
            // the series length, e.g. 120 readings give 120 samples.
            val list = mutableListOf<Float>()
            it.forEach {
                list.add(it.concentration.toFloat())
            }
            binding.lineChart.clearData()
            binding.lineChartMin.clearData()


            binding.lineChart.setSampleCount(list.size)
            binding.lineChart.setData(list)
            binding.lineChartMin.setSampleCount(list.size)
            binding.lineChartMin.setData(list)

            binding.itemCount.text = "${getString(R.string.app_items)}:${it.size}"
            val lastRadius = MMKVClient.decodeInt("GroupRadius", 50)
            viewModel.processMethaneGroupData(lastRadius)

            // Only CH4_NORMAL uses the radius control; every other type hides it and redraws its
            // cluster layer through changeAnalyzeType.
            if (analyzeType == AnalyzeType.CH4_NORMAL) {
                binding.llRadius.visibility = View.VISIBLE
                binding.llRadius.isClickable = true
            } else {
                binding.llRadius.visibility = View.GONE
                changeAnalyzeType()
            }

        }
        viewModel.dataProgressStatus.observe(this) {
            binding.photoCount.text =
                "${getString(R.string.app_report_table_photo)}:${viewModel.photoSize}"
            binding.videoCount.text = "${getString(R.string.app_video)}:${viewModel.mp4Size}"
        }
        // A negative code means the folder held no usable CSV, so the loading dialog is closed
        // here instead.
        viewModel.parseErrorCode.observe(this) {
            if (it < 0) {
                dismissDialog()
                ToastUtils.showLong(getString(R.string.app_csv_not_found))
            }
        }
        viewModel.reportData.observe(this) { reportData ->
            if (reportData == null) return@observe
            // Old leak markers are removed before drawing, so regrouping with a new radius never
            // leaves stale markers.
            if (analyzeType == AnalyzeType.CH4_NORMAL) {
                leakMarkerList.forEach {
                    it.remove()
                }
                leakMarkerList.clear()
                drawLeakMarker(reportData.leakPointList)
            }

            // 所有完全加载完再取消dialog 两个函数都会调到

            dismissDialog()
        }
        viewModel.trackPointList.observe(this) {
            // An empty track returns early, so the filter, export, reimport and style buttons stay
            // hidden until a track exists.
            if (it.isEmpty()) {
                return@observe
            }
            binding.filter.visibility = View.VISIBLE
            binding.export.visibility = View.VISIBLE
            binding.reimport.visibility = View.VISIBLE
            binding.dataStyle.visibility = View.VISIBLE
            val djiMap = binding.mapView.djiMap.map ?: return@observe
            // 绘制航点航线
            trackLine?.remove()
            // zIndex 98 keeps the track under the leak markers, which use 99.
            trackLine = djiMap.addPolyline(
                DJIPolylineOptions().apply {
                    addAll(it)
                    zIndex(98F)
                    color(Color.GREEN)
                    width(10.0F)
                }
            )
            it.firstOrNull()?.let {
                binding.mapView.moveCamera(it)
            }
        }
        // -1 means failure and closes the dialog. The dialog is shown only for values 1 to 99, so
        // the 0 posted at export start does not open it. At 100 the dialog stays up for 5 seconds
        // and then closes with a toast.
        viewModel.exportProgress.observe(this) {
            if (it < 0) { progressDialog.dismiss(); return@observe }
            if (!progressDialog.isShowing && it < 100 && it > 0) {
                progressDialog.show()
            }
            progressDialog.setMessage("${getString(R.string.app_report_exporting)}$it%")
            if (it == 100) {
                System.gc()
                binding.mapView.postDelayed({
                    progressDialog.dismiss()
                    Toast.makeText(
                        this,
                        getString(R.string.app_report_export_finish),
                        Toast.LENGTH_LONG
                    ).show()
                }, 5000)
            }
        }
    }

    /**
     * Redraws the map for the current analyzeType after clearing both leak markers and the cluster
     * source, so switching types never stacks layers.
     */
    internal fun changeAnalyzeType() {
        // 清除上次的图层
        leakMarkerList.forEach {
            it.remove()
        }
        leakMarkerList.clear()
        cH4ClusterComponent.removeClusteredGeoJsonSource()

        when (analyzeType) {
            AnalyzeType.CH4_NORMAL -> {
                binding.llRadius.visibility = View.VISIBLE
                // Without grouped report data, the radius row is shown but no markers are drawn.
                val reportData = viewModel.reportData.value ?: return
                binding.llRadius.isClickable = true
                drawLeakMarker(reportData.leakPointList)
            }

            AnalyzeType.LIGHT_DETAIL -> {
                binding.llRadius.visibility = View.GONE
                // The sparse detail data is built on the IO dispatcher; the cluster source must be
                // added on the UI thread, hence runOnUiThread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val mapDetailSparse = viewModel.getMapDetailSparse()
                    runOnUiThread {
                        cH4ClusterComponent.addClusteredGeoJsonSource(mapDetailSparse)
                        cH4ClusterComponent.changeClusterType(CH4ClusterComponent.Companion.ClusterType.LIGHT)
                    }
                }
            }

            AnalyzeType.CH4_DETAIL -> {
                binding.llRadius.visibility = View.GONE
                lifecycleScope.launch(Dispatchers.IO) {
                    val mapDetailSparse = viewModel.getMapDetailSparse()
                    runOnUiThread {
                        cH4ClusterComponent.addClusteredGeoJsonSource(mapDetailSparse)
                        cH4ClusterComponent.changeClusterType(CH4ClusterComponent.Companion.ClusterType.METHANE)
                    }
                }
            }
        }
    }

    /**
     * Adds one centred marker per report item, labelled with its concentration, and records each
     * marker in leakMarkerList in list order.
     */
    private fun drawLeakMarker(list: List<GroupByDistanceReportItem>) {
        list.forEach {
            // If the map is not ready, the whole method returns and no marker from the list is
            // drawn.
            val djiMap = binding.mapView.djiMap.map ?: return
            // 绘制标记
            val marker = djiMap.addMarker(
                DJIMarkerOptions().apply {
                    position(
                        DJILatLng(
                            it.latitude, it.longitude
                        )
                    )
                    anchor(
                        0.5f, 0.5f
                    )
                    zIndex(99)
                    // The label puts the concentration over a second line with the unit, e.g. 350
                    // gives "350" then "ppm*m".
                    icon(genCenterView("${it.concentration}\nppm*m"))
                }
            )
            leakMarkerList.add(marker)
        }
    }

    /**
     * Inflates the leak marker layout off-screen, sets its text and turns it into a bitmap icon.
     */
    private fun genCenterView(text: String): DJIBitmapDescriptor {
        val view: View = View.inflate(this, R.layout.app_marker_leak, null)
        val tvValue = view.findViewById<TextView>(R.id.value)
        tvValue.text = text
        return DJIBitmapDescriptorFactory.fromBitmap(saveViewAsBitmap(view))
    }

    /**
     * Renders a view that was never attached. An unmeasured view is measured with an unspecified
     * spec to get its natural size, and laid out at the origin when it has no bounds. Returns null
     * if the size is still zero.
     */
    private fun saveViewAsBitmap(view: View): Bitmap? {
        var w = view.width
        var h = view.height
        if (w <= 0 || h <= 0) {
            val spec =
                View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
                )
            view.measure(spec, spec)
            w = view.measuredWidth
            h = view.measuredHeight
        }
        if (w > 0 && h > 0) {
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            if (view.right > 0 && view.bottom > 0) {
                view.layout(view.left, view.top, view.right, view.bottom)
                view.draw(canvas)
            } else {
                view.layout(0, 0, w, h)
                view.draw(canvas)
            }
            return bmp
        }
        return null
    }

    /**
     * Created lazily on first export progress and reused by later exports.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            setTitle(getString(R.string.app_report_exporting))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The radius label shows the stored grouping radius, 50 m by default.
        val lastRadius = MMKVClient.decodeInt("GroupRadius", 50)
        binding.groupDistance.text = "${lastRadius}m"

        binding.mapView.mapReadyListener = object : HEQMap.MapReadyListener {
            override fun onMapReady(map: DJIMap) {
                // The cluster component needs the map before changeAnalyzeType can add sources.
                cH4ClusterComponent.attachMap(binding.mapView.djiMap)
                // One second after the map is ready, aircraft, home, gimbal, flight-path and
                // remote markers are turned off, since this screen replays recorded data only.
                binding.mapView.postDelayed({
                    binding.mapView.djiMap.apply {
                        setAircraftMarkerEnabled(false)
                        setHomeMarkerEnabled(false)
                        setGimbalAttitudeEnabled(false)
                        setFlightPathEnabled(false)
                        binding.mapView.setRemoteMarkerEnable(false)
                    }
                }, 1000)
            }
        }
        binding.mapView.onCreate(savedInstanceState)

        binding.mapView.interceptEvent = object : HEQMap.InterceptEvent {
            override fun intercept() {

            }

            // Returning to normal map interaction closes the export panel.
            override fun normal() {
                binding.exportModePanel.visibility = View.GONE
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        methaneAdapter.event = object : MethaneAdapter.Event {
            // A list tap centres the map on the reading. A reading with no file hides the preview,
            // a non-JPG file leaves the preview as it is, and a JPG is looked up in the parsed
            // folder's file map.
            override fun onItemClick(file: String, latLng: LatLng) {
                binding.mapView.moveCamera(DJILatLng(latLng.latitude, latLng.longitude))
                if (file.isEmpty()) {
                    binding.image.visibility = View.GONE
                    return
                }
                if (!file.endsWith(".JPG", true)) {
                    return
                }
                binding.image.visibility = View.VISIBLE
                if (chooseUri != null) {
                    val uri = viewModel.analyzeModel.fileMap[file] ?: return
                    // On API 29 and above the system thumbnail is loaded at the image view's size.
                    // Older versions, and a view not laid out yet (zero size, as after it was
                    // hidden), decode the full stream.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && binding.image.width > 0 && binding.image.height > 0) {
                        val bitmap = contentResolver.loadThumbnail(
                            uri,
                            Size(binding.image.width, binding.image.height),
                            null
                        )
                        Glide.with(this@AnalyzeActivity).load(bitmap).into(binding.image)
                    } else {
                        // The stream is closed once Glide has received the decoded bitmap.
                        val fd = contentResolver.openInputStream(uri)
                        Glide.with(this@AnalyzeActivity).load(BitmapFactory.decodeStream(fd))
                            .into(binding.image)
                        fd?.close()
                    }
                }
            }
        }

        binding.recyclerView.adapter = methaneAdapter

        binding.importCsv.setOnClickListener {
            launcher.launch(null)
        }


        binding.reimport.setOnClickListener {
            launcher.launch(null)
        }
        //地图类型
        binding.style.setOnClickListener {
            // 创建并显示弹窗
            val popup = MapStylePopup(this)
            popup.showAsDropDown(binding.style)
        }

        // 选项卡切换
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab 1 swaps the list and its header for the small chart; any other tab shows the
            // list again.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0 ?: return
                if (p0.position == 1) {
                    binding.recyclerView.visibility = View.GONE
                    binding.tabHead.visibility = View.GONE
                    binding.lineChartMin.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.tabHead.visibility = View.VISIBLE
                    binding.lineChartMin.visibility = View.GONE
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }
        })
        // 过滤导航
        binding.filter.setOnClickListener {
            // The popup opens at the button's y offset and starts from the view model's current
            // min and max; a confirmed range refilters the data in the view model.
            val popup = FilterPopup(this)
            val yOff = it.y
            popup.showAsDropDown(it, 0, yOff.toInt())
            popup.setRange(viewModel.min, viewModel.max)
            popup.event = object : FilterPopup.Event {
                override fun onFilter(min: Int, max: Int) {
                    viewModel.filterData(min, max)
                }
            }
        }
        binding.llRadius.setOnClickListener {
            // The popup starts from the stored radius. A chosen radius is saved and shown even
            // when there is no data, but regrouping, and the loading dialog that reportData
            // dismisses, happen only when readings exist.
            val lastRadius = MMKVClient.decodeInt("GroupRadius", 50)
            val popup = GroupRadiusPopup(this, lastRadius)
            val yOff = it.y
            popup.showAsDropDown(it, 0, yOff.toInt() - 40)
            popup.event = object : GroupRadiusPopup.Event {
                override fun onRadius(radius: Int) {
                    MMKVClient.encode("GroupRadius", radius)
                    binding.groupDistance.text = "${radius}m"
                    popup.dismiss()
                    // 重新计算分组
                    val value = viewModel.methaneData.value
                    if (value.isNullOrEmpty()) return
                    viewModel.processMethaneGroupData(radius)
                    showDialog(getString(dji.v5.core.R.string.loading))
                }
            }
        }

        //导出为PDF
        binding.modePdf.setOnClickListener {
            // The PDF report is built from grouped leak points, so it is offered only in
            // CH4_NORMAL; Word export is allowed in every type.
            if (analyzeType != AnalyzeType.CH4_NORMAL) {
                Toast.makeText(
                    this, getString(R.string.app_report_type_not_match_tips), Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            exportDialog(mode = 0)
            binding.exportModePanel.visibility = View.GONE
        }
        //导出为WORD
        binding.modeWord.setOnClickListener {
            exportDialog(mode = 1)
            binding.exportModePanel.visibility = View.GONE
        }
        binding.export.setOnClickListener {
            if (binding.exportModePanel.visibility == View.VISIBLE) {
                binding.exportModePanel.visibility = View.GONE
            } else {
                binding.exportModePanel.visibility = View.VISIBLE
            }
        }

        binding.dataStyle.setOnClickListener {
            // A chosen type is saved by ordinal under the key that analyzeType is restored from,
            // then drawn at once.
            val dialog = AnalyzeTypeDialog(this, object : AnalyzeTypeDialog.Event {
                override fun onType(type: AnalyzeType) {
                    analyzeType = type
                    MMKVClient.encode("AnalyzeType", type.ordinal)
                    changeAnalyzeType()
                }
            })
            dialog.show()
        }

        binding.analyzeExpand.setOnClickListener {
            onExpandAirlinePanel()
        }
        binding.model = viewModel
        binding.back.setOnClickListener {
            finish()
        }
        // A local CSV chosen in the CSV library is its folder under Download/Captain/CSV.
        intent.getStringExtra("localName")?.let {
            openFolder(Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Captain/CSV/$it")))
        }
    }

    /**
     * Captures the map overview, renders the full line chart into a bitmap of the chart's current
     * size, and passes both to exportWord. Nothing is exported when no folder URI was chosen.
     */
    private fun prepareWordSource() {
        exportWordDispose?.dispose()
        exportWordDispose =
            prepareMapOverView().observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe({
                    val bitmapL = binding.lineChart
                    val bitmap = Bitmap.createBitmap(
                        bitmapL.width, bitmapL.height, Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    bitmapL.draw(canvas)
                    chooseUri?.let { uri ->
                        viewModel.exportWord(uri, it, bitmap)
                    }
                }) {
                    // A failed export closes the progress dialog (-1).
                    viewModel.exportProgress.postValue(-1)
                }
    }

    /**
     * Opens the export settings. On confirm, address and operator go to the view model and
     * progress starts at 0. The simple option takes the PDF path, which needs reportData;
     * otherwise the Word path runs.
     */
    private fun exportDialog(mode: Int) {
        val exportSettingDialog = ExportSettingDialog(this, mode, object : ExportSettingDialog.Event {
            override fun onCancel() {
            }

            override fun onConfirm(simple: Boolean, operator: String, address: String, radius: Int) {
                viewModel.address = address
                viewModel.operator = operator
                viewModel.exportProgress.postValue(0)
                if (simple) {
                    val value = viewModel.reportData.value
                    if (value != null) {
                        value.operator = operator
                        value.location = address
                        preparePDFSource(value)
                    }
                } else {
                    prepareWordSource()
                }


            }

        })
        exportSettingDialog.show()
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.djiMap.onStart()
    }

    /**
     * The map wrapper is forwarded each lifecycle call and is refreshed when it resumes.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.djiMap.onResume()
        binding.mapView.max()
        binding.mapView.djiMap.refresh()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.djiMap.onStop()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.djiMap.onPause()
    }

    /**
     * Open export chains are disposed so that their snapshot callbacks do not run after the map is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        exportPDFDispose?.dispose()
        exportWordDispose?.dispose()
        binding.mapView.djiMap.onDestroy()
    }

    /**
     * Toggles the analysis panel and swaps the arrow icon to match.
     */
    private fun onExpandAirlinePanel() {
        if (binding.analyzePanel.visibility == View.GONE) {
            Glide.with(this).load(R.mipmap.mission_edit_collapse).into(binding.analyzeExpand)
            binding.analyzePanel.visibility = View.VISIBLE
        } else {
            Glide.with(this).load(R.mipmap.mission_edit_expand).into(binding.analyzeExpand)
            binding.analyzePanel.visibility = View.GONE
        }
    }

    /**
     * Clears the heatmap source's features when both the source and its layer exist. It then shows
     * only the markers whose coordinates exactly equal a reading's destination, adding new ones
     * for the rest, and centres the camera on the first marker in markerList.
     */
    private fun addMarker(data: List<MethaneEntity>) {
        // 清除图层
        (binding.mapView.djiMap.mapView as MapView).getMapAsync { m ->
            m.getStyle { style ->
                val source: Source? = style.getSource("heatMapSource")
                if (style.getLayer("heatMap") != null && source != null) {
                    (source as GeoJsonSource).setGeoJson(
                        FeatureCollection.fromFeatures(
                            mutableListOf()
                        )
                    )
                }
            }
        }
        markerList.forEach {
            it.isVisible = false
        }
        data.forEach {
            val marker = markerList.firstOrNull { m ->
                m.position.latitude == it.destLatitude && m.position.longitude == it.destLongitude
            }
            if (marker != null) {
                marker.isVisible = true
            } else {
                // 绘制标记
                val djiMap = binding.mapView.djiMap.map ?: return
                val mark = djiMap.addMarker(
                    DJIMarkerOptions().apply {
                        position(
                            DJILatLng(
                                it.destLatitude, it.destLongitude
                            )
                        )
                        anchor(
                            0.5f, 0.5f
                        )
                        zIndex(99)
                        icon(DJIBitmapDescriptorFactory.fromBitmap(ch4Icon))
                    }
                )
                markerList.add(mark)
            }
        }

        markerList.firstOrNull()?.let {
            binding.mapView.moveCamera(it.position)
        }
    }

    /**
     * 获取视角范围内的热图
     */
    private fun prepareMapOverView(): Observable<Uri> {
        // Frames the track and any leak points, then snapshots the map to a JPEG in the external
        // cache and emits its URI. With no track points it returns without emitting, so the export
        // does not proceed.
        return Observable.create { f ->
            val points = viewModel.trackPointList.value ?: return@create
            if (points.isEmpty()) {
                return@create
            }
            val pointsList = mutableListOf<com.mapbox.mapboxsdk.geometry.LatLng>()
            points.forEach {
                pointsList.add(
                    com.mapbox.mapboxsdk.geometry.LatLng(
                        it.latitude, it.longitude
                    )
                )
            }
            val value = viewModel.reportData.value
            val leakPoints = value?.leakPointList ?: emptyList()
            if (leakPoints.isNotEmpty()) {
                leakPoints.forEach {
                    pointsList.add(
                        com.mapbox.mapboxsdk.geometry.LatLng(
                            it.latitude, it.longitude
                        )
                    )
                }
            }
            val mapView = binding.mapView.djiMap.mapView as MapView
            // Leak points are added to the bounds so that none falls outside the overview, e.g. a
            // leak 200 m off the track still appears in the image.
            val latLngBounds = LatLngBounds.Builder().includes(pointsList).build()
            mapView.getMapAsync { map ->
                runOnUiThread {
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            latLngBounds, 80
                        )
                    )
                    // One second allows tiles to render before the snapshot; the file name is the
                    // current time in milliseconds.
                    mapView.postDelayed({
                        // 只缩放一次
                        map.setLatLngBoundsForCameraTarget(null)
                        binding.mapView.djiMap.map?.snapshot { bitmap ->
                            val file = File(
                                App.application.externalCacheDir.toString() + "/" + System.currentTimeMillis() + ".jpg"
                            )
                            BitmapUtils.saveBitmapFile(bitmap, file)
                            f.onNext(file.toUri())
                            f.onComplete()
                        }
                    }, 1000)
                }
            }
        }
    }

    /**
     * Zooms to level 17 on one leak item, shows its marker, snapshots after one second and emits
     * the item with pointAtMapPath set to the saved JPEG.
     */
    private fun prepareMapLeakPoint(item: GroupByDistanceReportItem): Observable<GroupByDistanceReportItem> {
        return Observable.create {
            val mapView = binding.mapView.djiMap.mapView as MapView
            mapView.getMapAsync { map ->
                runOnUiThread {
                    // 注意 必须在主线程
                    leakMarkerList[item.index].isVisible = true
                    map.moveCamera(
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder().zoom(17.0).target(
                                com.mapbox.mapboxsdk.geometry.LatLng(
                                    item.latitude, item.longitude
                                )
                            ).build()
                        )
                    )
                    mapView.postDelayed({
                        map.snapshot { bitmap ->
                            val file = File(
                                App.application.externalCacheDir.toString() + "/" + System.currentTimeMillis() + ".jpg"
                            )
                            BitmapUtils.saveBitmapFile(bitmap, file)
                            item.pointAtMapPath = file.toUri()
                            it.onNext(item)
                            it.onComplete()
                        }
                    }, 1000)
                }
            }
        }
    }


    /**
     * Snapshots leak points one at a time. concatMap waits for each snapshot before hiding every
     * marker and starting the next, so each image shows only its own marker. An empty list emits
     * an empty list at once.
     */
    private fun prepareMapLeakPoints(list: List<GroupByDistanceReportItem>): Observable<MutableList<GroupByDistanceReportItem>> {
        if (list.isEmpty()) return Observable.just(mutableListOf())
        val data: MutableList<GroupByDistanceReportItem> = mutableListOf()
        return Observable.range(0, list.size).concatMap {
            // 注意 必须在主线程
            runOnUiThread {
                leakMarkerList.forEach {
                    it.isVisible = false
                }
            }
            prepareMapLeakPoint(list[it])
        }.filter {
            data.add(it)
            // Progress spans 10 to 70 over the points, e.g. with 3 points the values are 30, 50
            // and 70.
            viewModel.exportProgress.postValue((it.index + 1) * 60 / list.size + 10)
            // Every item is collected, but only the item whose index is list.size - 1 passes. That
            // one emission is then replaced by the full collected list.
            return@filter it.index == list.size - 1
        }.concatMap {
            // 地图加载完，回调
            Observable.just(data)
        }

    }

    /**
     * The chain runs in order: overview snapshot, progress 10, per-point snapshots, then on the
     * main thread exportPDF with the snapshotted items in place of the originals.
     */
    private fun preparePDFSource(groupByDistanceReport: GroupByDistanceReport) {
        exportPDFDispose = prepareMapOverView().concatMap {
            viewModel.exportProgress.postValue(10)
            groupByDistanceReport.overviewImage = it
            prepareMapLeakPoints(groupByDistanceReport.leakPointList)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError {
            it.printStackTrace()
        }.doOnComplete {
        }.subscribe({
            groupByDistanceReport.leakPointList.clear()
            groupByDistanceReport.leakPointList.addAll(it)
            viewModel.exportPDF(groupByDistanceReport)
            // After export the hidden markers are shown again one at a time, 100 ms apart, each
            // visibility change posted to the UI thread.
            lifecycleScope.launch(Dispatchers.IO) {
                leakMarkerList.forEach {
                    runOnUiThread {
                        it.isVisible = true
                    }
                    delay(100)
                }
            }

        }) {
            // A failed export closes the progress dialog (-1) and shows the hidden markers again.
            viewModel.exportProgress.postValue(-1)
            leakMarkerList.forEach { it.isVisible = true }
        }
    }
}
