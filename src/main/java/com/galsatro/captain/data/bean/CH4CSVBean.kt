package com.galsatro.captain.data.bean

import android.net.Uri

/**
 * One CSV file entry; isLocal decides whether localUri/realPath or the SD card name applies.
 */
class CH4CSVBean {


    //存储在SD卡中名称
    var name = ""

    //是否已下载
    var hadDownload = false

    //是否本地读取 true = 本地 false = SD卡读取
    var isLocal = false

    /**
     * The isLocal flag under the name LocalCSVModel writes. Its setter gets its own JVM name, as
     * isLocal's setter is already setLocal.
     */
    var local: Boolean
        get() = isLocal
        @JvmName("setLocalFlag") set(value) {
            isLocal = value
        }

    //读取本地
    var localUri : Uri ? = null

    //如果是读取本地切无法读取 Uri 尝试通过路径读取文件
    var realPath : String ? = null

    //UI多选
    var isSelect = false

}
