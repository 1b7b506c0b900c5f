package com.galsatro.captain.data.bean

import android.net.Uri

/**
 * createTime is stamped at construction; startTime and finishTime stay 0 until set.
 */
class GroupByDistanceReport {

    //PDF 文件名
    var pdfTitle = "HEQ"
    //创建时间
    var createTime : Long  = System.currentTimeMillis()
    //任务开始
    var startTime : Long  = 0
    //任务结束
    var finishTime : Long  = 0

    //任务耗时
    var duration = 0
    //航向数量
    var voyage = 0
    //泄漏点数量
    var leakPointCount = 0
    //操作员
    var operator = ""
    //位置
    var location = ""
    //地图略缩图
    var overviewImage : Uri ? = null
    //泄漏点列表
    var leakPointList : MutableList<GroupByDistanceReportItem> = arrayListOf()

}
