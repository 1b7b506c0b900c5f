/*
 * Loads a parsed survey folder, exposes its methane readings and track points as LiveData, groups
 * readings by distance into a report, and writes Word or PDF reports into the opened folder.
 * openFolder installs a one-shot callback on analyzeModel and starts the parse. When the parse
 * reports completion, the callback posts the track, remembers the folder and loads a sparse
 * reading list through getAllData. processMethaneGroupData reads every reading for
 * analyzeModel.groupId and posts a GroupByDistanceReport, which exportPDF writes. exportWord
 * decodes the map image, then exportWordPOI builds the document from methaneData and
 * trackPointList, so both exports depend on a completed openFolder.
 */
package com.galsatro.captain.ui.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.util.Size

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.GroupByDistanceReport
import com.galsatro.captain.data.bean.GroupByDistanceReportItem
import com.galsatro.captain.data.bean.LineSegment
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.MethaneEntity
import com.galsatro.captain.data.utils.CoordinateUtil
import com.galsatro.captain.ui.models.AnalyzeModel
import com.galsatro.captain.ui.models.PDFReporterModel
import com.rui.mvvmlazy.base.BaseViewModel

import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.ux.mapkit.core.models.DJILatLng

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.apache.poi.util.Units
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.apache.poi.xwpf.usermodel.XWPFTable
import org.apache.poi.xwpf.usermodel.XWPFTableCell
import org.apache.poi.xwpf.usermodel.XWPFTableRow
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STJc
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTblWidth
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STVerticalJc

class AnalyzeViewModel : BaseViewModel() {
    /**
     * 文件夹解析状态
     * <P>-1 未开始解析
     * <P>0 正在解析
     * <P>1 解析完成
     */
    val dataProgressStatus = MutableLiveData<Int>(-1)

    /**
     * 甲烷传感器 数据
     */
    val methaneData = MutableLiveData<List<MethaneEntity>>()

    /**
     * 轨迹点
     */
    val trackPointList = MutableLiveData<List<DJILatLng>>()

    /**
     * 轨迹分区
     */
    val pointAreaList = MutableLiveData<List<GroupByDistanceReportItem>>()

    /**
     * 导出进度
     * <p> 小于0  不显示滚动条
     * <p> 0       Loading
     * <p> 大于0   正常滚动进度条
     */
    val exportProgress = MutableLiveData<Int>(-1)

    /**
     * Every query is keyed by analyzeModel.groupId, so it returns useful rows only after a parse
     * has set that id; getSparse is called with 100, 200 or 1000 depending on the consumer.
     */
    private val methaneDao = AppDatabase.getDatabase().methaneDao()
    /**
     * Formats the report date in the Word overview table, which is the export time
     * (System.currentTimeMillis), not the flight time.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
    private val scvSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")
    val analyzeModel = AnalyzeModel()
    private val pdfReporterModel = PDFReporterModel(true)
    private val heatLine = mutableListOf<LineSegment>()

    /**
     * Inclusive concentration bounds kept by filterData and reapplied by getMapDetailSparse; with
     * the default min of 0, negative (baseline) readings are always dropped by those filters.
     */
    var min = 0
    var max = 99999

    /**
     * Copied from analyzeModel when parsing completes and reset to 0 at the start of each
     * openFolder call, like mp4Size below.
     */
    var photoSize = 0

    var mp4Size = 0

    /**
     * 长度
     */
    var distance = 0.0

    /**
     * open folder
     */
    private var openFolderUri: Uri? = null

    /**
     * 报告数据
     */
    val reportData = MutableLiveData<GroupByDistanceReport>()

    /**
     * 简洁报告
     */
    var simpleReport = true

    /**
     * Read when a report is built: addOverviewTable writes them into the Word table and
     * processMethaneGroupData copies them into the report, so they must be set before either runs.
     */
    var address = ""
    var operator = ""

    /**
     * Resolves strings through the application context, so report code running in IO coroutines
     * needs no Activity.
     */
    private fun getString(resId: Int): String {
        return App.application.getString(resId)
    }

    /**
     * The callback is assigned before analyzeModel.openFolder starts the parse so that the parse's
     * reports reach it; both completion and failure set it back to null, so only one parse result
     * is handled per call.
     */
    fun openFolder(folder: Uri) {
        photoSize = 0
        mp4Size = 0
        analyzeModel.callback = object : AnalyzeModel.ParseCallBack {
            // Only type 100 is handled; other progress types and lineCount are ignored here.
            override fun onProgress(type: Int, lineCount: Int) {
                // 100 表示解析完成
                if (type == 100) {
                    // openFolderUri is stored before getAllData runs, and later exports read it,
                    // so an export started before completion finds no folder.
                    viewModelScope.launch {
                        dataProgressStatus.postValue(1)
                        photoSize = analyzeModel.photoSize
                        mp4Size = analyzeModel.mp4Size
                        openFolderUri = folder
                        trackPointList.postValue(analyzeModel.trackList)
                        getAllData()
                        analyzeModel.callback = null
                    }
                }
            }

            // Failure only posts the code; dataProgressStatus keeps its previous value and no data
            // is loaded.
            override fun onFailed(errorCode: Int) {
                parseErrorCode.postValue(errorCode)
                analyzeModel.callback = null
            }
        }
        analyzeModel.openFolder(folder)
    }

    /**
     * 无原始数据 未解析GPS数据
     * parseErrorCode
     */
    var parseErrorCode = MutableLiveData<Int>()

    /**
     * Posts an unfiltered list, replacing any list filterData posted, while the min and max fields
     * keep their last values.
     */
    fun getAllData() {
        viewModelScope.launch(Dispatchers.IO) {
            val value = methaneDao.getSparse(analyzeModel.groupId, 200)
            // 使用 postValue 在后台线程更新数据
            methaneData.postValue(value)
        }
    }

    /**
     * 曲线图 稀疏数据
     */
    fun getLineChartSparse(): List<MethaneEntity> {
        // The DAO call runs on the caller's thread, unlike getAllData and filterData, which switch
        // to Dispatchers.IO; the result is copied into a mutable list.
        return methaneDao.getSparse(analyzeModel.groupId, 1000).toMutableList()
    }

    /**
     * Keeps readings within the current min..max, both ends included: with min 10 and max 500,
     * readings of 10 and 500 stay and 9 is dropped.
     */
    fun getMapDetailSparse(): List<MethaneEntity> {
        return methaneDao.getSparse(analyzeModel.groupId, 100).filter {
            min <= it.concentration && it.concentration <= max
        }
    }

    /**
     * Stores the bounds first so getMapDetailSparse sees them, then refetches the same sparse list
     * as getAllData and posts only readings inside the bounds.
     */
    fun filterData(min: Int = 0, max: Int = 99999) {
        this.min = min
        this.max = max
        viewModelScope.launch(Dispatchers.IO) {
            val value = methaneDao.getSparse(analyzeModel.groupId, 200)
            // 使用 postValue 在后台线程更新数据
            methaneData.postValue(value.filter {
                min <= it.concentration && it.concentration <= max
            })
        }
    }

    /**
     * 合并单元格横向
     * @param table 文档表格
     * @param row 行
     * @param cellFrom 起始列
     * @param cellTo 结束列
     */
    private fun mergeHorizontal(
        table: XWPFTable,
        row: Int,
        cellFrom: Int,
        cellTo: Int
    ) {
        // Word joins a horizontal span when its first cell is marked RESTART and each following
        // cell CONTINUE; mergeHorizontal(table, 0, 1, 5) makes columns 1 to 5 of row 0 one cell.
        for (cellIndex in cellFrom..cellTo) {
            val cell = table.getRow(row).getCell(cellIndex)
            if (cellIndex == cellFrom) {// The first merged cell is set with RestartMerge
                cell.ctTc.addNewTcPr().addNewHMerge().setVal(STMerge.RESTART)
            } else {// Cells which join (merge) the first one, are set with ContinueMerge
                cell.ctTc.addNewTcPr().addNewHMerge().setVal(STMerge.CONTINUE)
            }
        }
    }

    /**
     * 6 x 3 报告表格
     * @param xwpfDocument doc
     */
    private fun addOverviewTable(xwpfDocument: XWPFDocument) {
        // Builds three rows: address; operator and date; then reading count, duration and
        // distance. A null track value is treated as an empty list.
        val points = trackPointList.value ?: mutableListOf()
        val table = xwpfDocument.createTable(3, 6)

        /**
         * 飞行日期/数据记录时间
         */
        val recordTime = simpleDateFormat.format(System.currentTimeMillis())
        SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")
        // 时长按 时:分:秒 显示，不做时区偏移
        val durationFormat = SimpleDateFormat("HH:mm:ss")
        // An unknown zone has zero offset, so an elapsed time formats as plain hours, minutes and
        // seconds: 3,725,000 ms gives 01:02:05.
        durationFormat.timeZone = TimeZone.UNKNOWN_ZONE
        val timeStart: Long
        val timeEnd: Long
        // Duration uses the first and last point times and needs at least two points; otherwise
        // both are 0 and the cell reads 00:00:00.
        if (points.size >= 2) {
            timeStart = points.first().time
            timeEnd = points.last().time
        } else {
            timeStart = 0L
            timeEnd = 0L
        }
        var distance = 0.0
        // Sums the absolute length of each segment between consecutive analyzeModel.trackList
        // points; the break at the last index means n points give n - 1 segments.
        for (index in analyzeModel.trackList.indices) {
            val kotlLocationCoordinate2D = LocationCoordinate2D(
                analyzeModel.trackList[index].latitude,
                analyzeModel.trackList[index].longitude
            )
            if (index == analyzeModel.trackList.size - 1) {
                break
            }
            val distance1 = CoordinateUtil.calculateLineDistance(
                kotlLocationCoordinate2D, LocationCoordinate2D(
                    analyzeModel.trackList[index + 1].latitude,
                    analyzeModel.trackList[index + 1].longitude
                )
            )
            distance += abs(distance1)
        }

        /**
         * 头部布局
         */
        var row = table.getRow(0)
        // POI row heights are in twentieths of a point, so 400 is 20 pt and row 2's 600 is 30 pt.
        row.height = 400
        row.getCell(0).text = getString(R.string.app_report_address)
        row.getCell(1).text = address
        // The address value spans columns 1 to 5, leaving only the label in column 0.
        mergeHorizontal(table, 0, 1, 5)
        row.tableCells.forEach {
            it.verticalAlignment = XWPFTableCell.XWPFVertAlign.CENTER
        }
        row = table.getRow(1)
        row.height = 400
        row.getCell(0).text = getString(R.string.app_report_operator)
        row.getCell(1).text = operator
        row.tableCells.forEach {
            it.verticalAlignment = XWPFTableCell.XWPFVertAlign.CENTER
        }
        // Row 1 pairs the operator (columns 1 to 2) with the date label in column 3 and its value
        // merged over columns 4 to 5.
        mergeHorizontal(table, 1, 1, 2)
        row.getCell(3).text = getString(R.string.app_report_date)
        row.getCell(4).text = recordTime
        mergeHorizontal(table, 1, 4, 5)
        row = table.getRow(2)
        row.height = 600
        row.getCell(0).text = getString(R.string.app_report_count)
        // Counts positive readings in methaneData's current value, which is the sparse and
        // possibly filtered list, not every stored row; with no value the count is "0".
        row.getCell(1).text = methaneData.value?.filter {
            it.concentration > 0//过滤掉不大于0的
        }?.size?.toString() ?: "0"
        row.getCell(2).text = getString(R.string.app_report_time)
        row.getCell(3).text = durationFormat.format(timeEnd - timeStart)
        row.getCell(4).text = getString(R.string.app_report_distance)
        // The total is truncated, not rounded: 123.9 becomes "123m".
        row.getCell(5).text = "${distance.toInt()}m"
        row.tableCells.forEach {
            it.verticalAlignment = XWPFTableCell.XWPFVertAlign.CENTER
        }
        // Centers the table and fixes its width at 8000 twentieths of a point (400 pt).
        val ctTbl = table.ctTbl
        val tblPr =
            if (ctTbl.tblPr == null) ctTbl.addNewTblPr() else ctTbl.tblPr
        val jc = if (tblPr.jc == null) tblPr.addNewJc() else tblPr.jc
        jc.`val` = STJc.CENTER
        tblPr.tblW.type = STTblWidth.DXA
        tblPr.tblW.w = BigInteger("8000")
        tblPr.jc = jc
    }

    /**
     * 新建文档 段落
     * @param xwpfDocument
     * @param title
     */
    private fun addParagraph(xwpfDocument: XWPFDocument, title: String) {
        // Adds a left-aligned bold 16 pt heading as its own paragraph; exportWordPOI uses it
        // before each report section.
        val paragraph = xwpfDocument.createParagraph()
        paragraph.alignment = ParagraphAlignment.LEFT
        val run = paragraph.createRun()
        run.setText(title)
        run.isBold = true
        run.fontSize = 16
    }

    /**
     * 居中对齐
     * @param row
     */
    private fun cellCenter(row: XWPFTableRow) {
        // Sets vertical centering both through POI and on the raw cell properties, then centers
        // the cell's first paragraph; getPList()[0] requires each cell to already hold a
        // paragraph.
        row.tableCells.forEach {
            it.verticalAlignment = XWPFTableCell.XWPFVertAlign.CENTER
            val ctc = it.ctTc
            // 设置垂直对齐方式
            ctc.addNewTcPr().addNewVAlign().`val` = STVerticalJc.CENTER
            // 设置水平对齐方式
            val cp = ctc.getPList()[0] as CTP
            val ppr = cp.addNewPPr()
            ppr.addNewJc().`val` = STJc.CENTER
        }
    }

    /**
     * 导出所有数据
     * @param createTable
     */
    private fun exportAllData(createTable: XWPFTable) {
        // Iterates methaneData's current value and skips readings whose concentration is exactly
        // 0; negative readings are still written.
        val data = methaneData.value ?: emptyList<MethaneEntity>()
        data.forEachIndexed { index, methaneEntity ->
            if (methaneEntity.concentration == 0L) {
                return@forEachIndexed
            }
            val row = createTable.createRow()
            cellCenter(row)
            // The number is the reading's position in the whole list plus one, so skipped zero
            // readings leave gaps: a positive reading after one zero reading is numbered 2.
            row.getCell(0).text = (index + 1).toString()
            row.getCell(1).text = methaneEntity.recordTime.toString()
            row.getCell(2).text = methaneEntity.destLongitude.toString()
            row.getCell(3).text = methaneEntity.destLatitude.toString()
            row.getCell(4).text = methaneEntity.concentration.toString()
            row.getCell(5).text = methaneEntity.lightIntensity.toString()
            // Only readings from JPG files with a path in analyzeModel.fileMap get a thumbnail in
            // column 6.
            if (methaneEntity.fileName.endsWith("JPG", true)) {
                val path = analyzeModel.fileMap[methaneEntity.fileName]
                if (path != null)
                    insertImageInTableCell(row.getCell(6), path)
            }
            // Maps the index onto 20..95 with integer math, multiplying before dividing so the
            // result is not truncated to 20: with 200 readings, index 100 gives 20 + 7500 / 200 =
            // 57.
            exportProgress.postValue(20 + 75 * index / data.size)
        }
    }

    /**
     * 为报告模板设置部分参数
     */
    private fun processOverview(report: GroupByDistanceReport) {
        // Stores the truncated sum of segment lengths in report.voyage; processMethaneGroupData
        // calls this and then overwrites voyage with its own sum over analyzeModel.trackList.
        val points = trackPointList.value ?: mutableListOf()
        // 计算航线轨迹
        var distance = 0.0
        for (index in points.indices) {
            val kotlLocationCoordinate2D = LocationCoordinate2D(
                points[index].latitude,
                points[index].longitude
            )
            if (index == analyzeModel.trackList.size - 1) {
                break
            }
            distance += abs(
                CoordinateUtil.calculateLineDistance(
                    kotlLocationCoordinate2D, LocationCoordinate2D(
                        analyzeModel.trackList[index + 1].latitude,
                        analyzeModel.trackList[index + 1].longitude
                    )
                )
            )
        }

        /**
         * 航程
         */
        report.voyage = distance.toInt()
    }

    /**
     * 按距离分组处理甲烷数据
     * 生成的报告数据设置给 reportData
     */
    fun processMethaneGroupData(distance: Int = 50) {
        // Runs on IO and loads every reading for the group through getAll, not a sparse list;
        // distance is the grouping radius in the unit CoordinateUtil.calculateLineDistance
        // returns, and the report is posted once at the end.
        viewModelScope.launch(Dispatchers.IO) {
            val report = GroupByDistanceReport()
            report.operator = operator
            report.location = address
            var methaneList = methaneDao.getAll(analyzeModel.groupId)
            /**
             * init start time and finish time
             */
            val points = trackPointList.value ?: mutableListOf()
            // 用于表示区间时长，即报告封皮部分：起始时间 和 结束时间
            val timeStart: Long
            val timeEnd: Long
            // The report's start and end come from the first and last track points; with fewer
            // than two points both are 0.
            if (points.size >= 2) {
                timeStart = points.first().time
                timeEnd = points.last().time
            } else {
                timeStart = 0L
                timeEnd = 0L
            }

            /**
             * 处理航程等信息
             */
            processOverview(report)

            /**
             * 注入时长
             */
            report.startTime = timeStart
            report.finishTime = timeEnd
            // Duration is in the same unit as the point times: times 1,000 and 61,000 give 60,000.
            report.duration = (timeEnd - timeStart).toInt()

            // Hold the values of the open group only; both lists are cleared whenever a group
            // closes.
            val concentrations = mutableListOf<Long>()
            val lightIntensity = mutableListOf<Long>()

            // 计算航线轨迹
            var trackDistance = 0.0
            // This sum is what report.voyage finally keeps, replacing the value processOverview
            // set.
            for (index in analyzeModel.trackList.indices) {
                val kotlLocationCoordinate2D = LocationCoordinate2D(
                    analyzeModel.trackList[index].latitude,
                    analyzeModel.trackList[index].longitude
                )
                if (index == analyzeModel.trackList.size - 1) {
                    break
                }
                trackDistance += CoordinateUtil.calculateLineDistance(
                    kotlLocationCoordinate2D, LocationCoordinate2D(
                        analyzeModel.trackList[index + 1].latitude,
                        analyzeModel.trackList[index + 1].longitude
                    )
                )
            }
            report.voyage = trackDistance.toInt()
            // tmpMethane is the anchor of the open group (null when none is open) and tmpItem the
            // item being filled for it; every distance in the group is measured from the anchor,
            // not from the previous reading.
            var tmpMethane: MethaneEntity? = null
            var tmpItem = GroupByDistanceReportItem()
            // Readings are grouped by distance from the group's first reading (tmpMethane).
            // Negative values are baseline readings and are skipped without closing a group. Each
            // later reading within `distance` meters adds its values to the group. A reading at
            // least `distance` away, or the last element, closes the group. The last element
            // within `distance` is counted in it; a reading at least `distance` away is not, and
            // opens the next group if its concentration is positive. With distance 50 and
            // readings at 0, 20 and 60 m from the anchor, the first two form the group and the
            // third closes it, and starts the next group only if it is positive.
            fun group(index: Int, it: MethaneEntity) {
                if (it.concentration < 0)   // 基线
                    return
                // A reading that opens a group seeds the item with its own concentration, position
                // and timestamp.
                if (tmpMethane == null) {
                    tmpMethane = it
                    tmpItem.concentration = it.concentration.toInt()
                    tmpItem.latitude = it.destLatitude
                    tmpItem.longitude = it.destLongitude
                    tmpItem.recordTime = it.recordTimeStamp
                    concentrations.add(it.concentration)
                    lightIntensity.add(it.lightIntensity)
                    //高亮点
                    if (it.fileName.endsWith("JPG", true) && it.concentration > 0) {
                        val path = analyzeModel.fileMap[it.fileName]
                        if (path != null)
                            tmpItem.thumbPath = path
                    }
                    // A one-reading list is reported at once, including a reading whose
                    // concentration is 0, because the positive check below is not applied.
                    if (methaneList.size == 1) {
                        // 只有一个点，直接输出
                        report.leakPointList.add(tmpItem)
                    } else if (index == methaneList.lastIndex && tmpItem.concentration > 0) {
                        tmpItem.index = report.leakPointList.size
                        report.leakPointList.add(tmpItem)
                    }
                    return
                } else {
                    // 距离判断逻辑
                    val distanceC = CoordinateUtil.calculateLineDistance(
                        LocationCoordinate2D(tmpMethane!!.destLatitude, tmpMethane!!.destLongitude),
                        LocationCoordinate2D(it.destLatitude, it.destLongitude)
                    )
                    // The closing reading supplies a thumbnail. Its JPG replaces any thumbnail
                    // already chosen whenever its concentration is positive. A positive reading
                    // at least `distance` away then opens the next group; otherwise the next
                    // reading does.
                    if (distanceC >= distance || index == methaneList.lastIndex) {
                        // 新点
                        if (distanceC < distance) concentrations.add(it.concentration)
                        if (it.fileName.endsWith("JPG", true) && it.concentration > 0) {
                            val path = analyzeModel.fileMap[it.fileName]
                            if (path != null)
                                tmpItem.thumbPath = path
                        }
                        // The index is the count of items already reported, so reported items are
                        // numbered 0, 1, 2 in order, and groups dropped for zero concentration use
                        // no number.
                        tmpItem.index = report.leakPointList.size
                        // The item takes the group's highest concentration: readings of 30, 120
                        // and 80 give 120.
                        tmpItem.concentration = concentrations.maxOrNull()?.toInt() ?: 0
                        // 使用组内首个点的位置，并保存新元素
                        tmpItem.latitude = tmpMethane!!.destLatitude
                        tmpItem.longitude = tmpMethane!!.destLongitude
                        if (tmpItem.concentration > 0) {// 元素只有在浓度值大于零的情况下才有意义
                            report.leakPointList.add(tmpItem)
                        }
                        // Clearing the anchor and lists before the recursive call lets the far
                        // reading start a fresh group.
                        tmpMethane = null
                        tmpItem = GroupByDistanceReportItem()
                        concentrations.clear()
                        lightIntensity.clear()
                        // When the far reading is also the last, the recursive call reaches the
                        // lastIndex branch above and reports it as a group of one.
                        if (distanceC >= distance && it.concentration > 0) group(index, it)
                        return
                    } else {
                        // 找到 同组中 高于 100 的浓度值点
                        if (tmpItem.thumbPath == null && it.fileName.endsWith("JPG", true)
                            && it.concentration > 100
                        ) {
                            // Inside a group, a JPG reading gives the thumbnail only if its
                            // concentration is above 100 and no thumbnail is set yet.
                            val path = analyzeModel.fileMap[it.fileName]
                            if (path != null)
                                tmpItem.thumbPath = path
                        }
                        concentrations.add(it.concentration)
                        lightIntensity.add(it.lightIntensity)
                    }

                }
            }
            // Readings are grouped in the order getAll returns them, since each group is anchored
            // on its first reading.
            methaneList.forEachIndexed(::group)
            reportData.postValue(report)
        }
    }

    /**
     * 导出报告
     * @param report 通过预览获取到的当前报告数据
     */
    fun exportPDF(report: GroupByDistanceReport) {
        // Each missing step (no opened folder, no tree, file not created, no uri) ends the
        // coroutine silently and leaves exportProgress unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            val uri = openFolderUri ?: return@launch
            val tree =
                analyzeModel.documentFolder(uri) ?: return@launch
            val child =
                tree.createFile("application/pdf", getString(R.string.app_report_title)) ?: return@launch
            val uri1 = child.uri ?: return@launch
            // use closes the stream again after the explicit close; 100 is posted only after
            // pdfReporterModel.exportPDF returns.
            App.application.contentResolver.openOutputStream(uri1).use { fos ->
                pdfReporterModel.exportPDF(fos, report)
                try {
                    fos?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                exportProgress.postValue(100)
            }
        }
    }

    /**
     * 根据POI的方式进行导出
     * @param uri open folder Uri
     * @param bitmapRoute 路线图
     * @param bitmapMethane 甲烷浓度曲线图
     */
    private fun exportWordPOI(uri: Uri, bitmapRoute: Bitmap, bitmapMethane: Bitmap) {
        // Progress runs 1, 10 and 20 for the fixed sections, 20 to 95 while detail rows are
        // written and 100 after saving; -1 means the file could not be created or written.
        viewModelScope.launch(Dispatchers.IO) {
            var opt: DocumentFile? = null
            val tree =
                analyzeModel.documentFolder(uri)
            if (tree != null) {
                opt = tree.createFile(
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    getString(R.string.app_report_title)
                )
            }
            if (opt == null) {
                exportProgress.postValue(-1)
                return@launch
            }
            val data = methaneData.value ?: mutableListOf<MethaneEntity>()
            val document = XWPFDocument()
            val title = getString(R.string.app_report_title)
            // The title is a centered bold 18 pt run in the document's first paragraph.
            val paragraph = document.createParagraph()
            paragraph.alignment = ParagraphAlignment.CENTER
            // 添加标题
            val paragraphTitle = paragraph.createRun()
            paragraphTitle.setText(title)
            paragraphTitle.isBold = true
            paragraphTitle.fontSize = 18
            // 添加报告概括段落
            addParagraph(document, getString(R.string.app_report_paragraph_overview))
            addOverviewTable(document)

            exportProgress.postValue(1)
            // 添加图表段落
            addParagraph(document, getString(R.string.app_report_paragraph_chart))
            val paragraphChart = document.createParagraph()
            insertBitmap(paragraphChart, bitmapMethane)
            exportProgress.postValue(10)

            // 添加航线轨迹段落
            addParagraph(document, getString(R.string.app_report_paragraph_map))
            val paragraphRouteInfo = document.createParagraph()
            insertBitmap(paragraphRouteInfo, bitmapRoute)
            exportProgress.postValue(20)

            // 添加详细数据表格段落
            if (methaneData.value != null && methaneData.value!!.isNotEmpty() && methaneData.value?.any { it.concentration > 0 } == true) {
                // The detail table starts on a new page and is built only when at least one
                // reading is positive.
                document.createParagraph().setPageBreak(true)
                addParagraph(document, getString(R.string.app_report_paragraph_table))
                // 添加数据表格内容
                val createTable = document.createTable(1, 7)
                // The seven header cells match the columns exportAllData fills, 0 to 6.
                var row = createTable.getRow(0)
                cellCenter(row)
                row.getCell(0).text = getString(R.string.app_report_table_num)
                row.getCell(1).text = getString(R.string.app_report_record_time)
                row.getCell(2).text = getString(R.string.app_report_table_lon)
                row.getCell(3).text = getString(R.string.app_report_table_lat)
                row.getCell(4).text = getString(R.string.app_report_table_ch4)
                row.getCell(5).text = getString(R.string.app_report_table_light)
                row.getCell(6).text = getString(R.string.app_report_table_photo)
                // Repeats the header row at the top of every page the table spans.
                row.isRepeatHeader = true
                val ctTbl = createTable.ctTbl
                val tblPr =
                    if (ctTbl.tblPr == null) ctTbl.addNewTblPr() else ctTbl.tblPr
                val jc = if (tblPr.jc == null) tblPr.addNewJc() else tblPr.jc
                jc.`val` = STJc.CENTER
                tblPr.tblW.type = STTblWidth.DXA
                // The detail table is wider than the overview table: 9000 against 8000 twentieths
                // of a point.
                tblPr.tblW.w = BigInteger("9000")
                tblPr.jc = jc
                //位置数据点导出
                exportAllData(createTable)
            }
            // 将文档写入文件输出流并关闭文档
            opt?.uri?.let { uri1 ->
                App.application.contentResolver.openOutputStream(uri1).use { fos ->
                    try {
                        // Progress 100 is posted only after the whole document is written, so an
                        // exception here posts -1 instead.
                        document.write(fos)
                        // 关闭文档和文件输出流
                        exportProgress.postValue(100)
                        fos?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        exportProgress.postValue(-1)
                    } finally {
                        // The document is closed whether or not writing succeeded.
                        document.close()
                    }
                }
            }
        }
    }

    /**
     * 读取 图片
     * @param imageUri
     * @return
     */
    private fun readImage(imageUri: Uri): Bitmap {
        // A URI whose string contains the app package name is read as a file path; any other URI
        // is opened through the content resolver.
        val baos = ByteArrayOutputStream()
        val bitmap: Bitmap =
            if (imageUri.toString().contains("com.galsatro.captain")) {
                val bitmap = BitmapFactory.decodeFile(imageUri.path)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
                bitmap
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val bitmap = App.application.contentResolver.openInputStream(
                        imageUri
                    ).use { BitmapFactory.decodeStream(it) }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
                    bitmap
                } else {
                    val bitmap = App.application.contentResolver.openInputStream(
                        imageUri
                    ).use { BitmapFactory.decodeStream(it) }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
                    bitmap
                }
            }
        // The decoded bitmap is returned as is; the compressed copy in baos is not used for the
        // result.
        return bitmap
    }

    /**
     * 导出 Word 报告
     * @param uri open folder Uri,用于生成文件到主目录的子目录
     * @param mapBitmap 路线图路径
     * @param chartBitmap 甲烷浓度曲线图
     */
    fun exportWord(uri: Uri, mapBitmap: Uri, chartBitmap: Bitmap) {
        // The map image is decoded on the caller's thread before exportWordPOI switches to IO.
        val bitmapRoute = readImage(mapBitmap)
        exportWordPOI(uri, bitmapRoute, chartBitmap)
    }

    /**
     * 在单元格中插入图片
     * @param cell
     * @param imageUri
     */
    private fun insertImageInTableCell(cell: XWPFTableCell, imageUri: Uri) {
        // Any exception is printed and the cell is left without a picture, so one bad image does
        // not stop the export.
        try {
            val bout = ByteArrayOutputStream()
            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android Q and later the thumbnail is requested at 128 by 128 / 16 * 9 = 72
                // pixels, a 16:9 box, and encoded at quality 100; older versions decode the full
                // image and encode it at quality 10.
                val resolution = 128
                val bitmap = App.application.contentResolver.loadThumbnail(
                    imageUri,
                    Size(resolution, resolution / 16 * 9), null /* CancellationSignal */
                )
                // 编码 Bitmap
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bout)
                bitmap
            } else {
                val bitmap = App.application.contentResolver.openInputStream(
                    imageUri
                ).use { BitmapFactory.decodeStream(it) }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, bout)
                bitmap
            }
            // 打开一个图像文件输入流
            val ins = ByteArrayInputStream(bout.toByteArray())

            // 在单元格的第一个段落中添加一个Run（段落中的一部分）
            val paragraph = cell.paragraphs[0]
            val run = paragraph.createRun()
            // The picture is placed at 128 by 72 points whatever the bitmap's pixel size, with the
            // image path as its name.
            run.addPicture(
                ins,
                XWPFDocument.PICTURE_TYPE_JPEG,
                imageUri.path,
                Units.toEMU(128.0),
                Units.toEMU(72.0)
            )
            // Recycling is possible here because the picture bytes are already copied into the
            // stream given to addPicture.
            bitmap?.recycle()
            // 关闭输入流
            ins.close()
            bout.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 段落中插入图片
     * @param paragraph
     * @param bitmap
     */
    private fun insertBitmap(paragraph: XWPFParagraph, bitmap: Bitmap) {
        // Exceptions are printed and the paragraph keeps whatever run was already created.
        try {
            val run: XWPFRun = paragraph.createRun()
            //Bitmap 转 stream
            val bout = ByteArrayOutputStream()
            // 编码 Bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bout)

            // 打开一个图像文件输入流
            val ins = ByteArrayInputStream(bout.toByteArray())
            // The picture is sized at one sixth of the pixel dimensions in points: a 1200 by 600
            // bitmap becomes 200 by 100 pt.
            run.addPicture(
                ins,
                XWPFDocument.PICTURE_TYPE_JPEG,
                "image.jpg",
                Units.toEMU(bitmap.width / 6.0),
                Units.toEMU(bitmap.height / 6.0)
            )
            paragraph.alignment = ParagraphAlignment.CENTER
            ins.close()
            bout.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
