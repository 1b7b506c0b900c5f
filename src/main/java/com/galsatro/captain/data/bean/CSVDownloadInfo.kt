/*
 * Reports CSV download progress: the file now loading, its index and the total.
 */
package com.galsatro.captain.data.bean

class CSVDownloadInfo {


    //当前下载的csv文件名称
    var currentName = ""

    //总数量
    var total = 0

    //当前下载索引
    var current = 0
}
