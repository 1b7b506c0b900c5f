package com.galsatro.captain.data.bean

import android.net.Uri

/**
 * One leak point of a report: a group of readings near each other, shown at its first reading's
 * position with the group's highest concentration.
 */
class GroupByDistanceReportItem {

    //在报告中的序号，从0开始
    var index = 0

    //浓度 ppm*m
    var concentration = 0

    var latitude = 0.0

    var longitude = 0.0

    //记录时间戳（毫秒）
    var recordTime: Long = 0

    //现场照片
    var thumbPath: Uri? = null

    //该点在地图上的截图
    var pointAtMapPath: Uri? = null
}
