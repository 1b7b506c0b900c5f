package com.galsatro.captain.data.bean

/**
 * Progress of an album download queue: which file (zero-based index of queueSize) and its bytes
 * received (current of total). total stays 0 until the size is known.
 */
class AlbumDownloadInfo {

    //当前下载的文件名称
    var currentName = ""

    //队列中的文件数量
    var queueSize = 0

    //当前文件在队列中的索引
    var index = 0

    //当前文件已下载字节数
    var current = 0L

    //当前文件总字节数
    var total = 0L
}
