/*
 * Tracks a batch CSV download: the current index into the bean list and the total count.
 */
package com.galsatro.captain.data.bean

class CH4CSVDownloadBean {

    //当前下载索引
    var currentIndex = 0

    //总数量
    var count = 0

    //下载列表
    var csvBeanList : MutableList<CH4CSVBean> = arrayListOf()

}
