/*
 * Room entity for one saved route: its name, mission type, region, KMZ and thumbnail paths,
 * creation and update times in milliseconds, and two stored flags for menu display and pending
 * deletion.
 */
package com.galsatro.captain.data.database.entries

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 航线数据
 */
@Entity
class AirlineEntity {
    /**
     * Because autoGenerate treats 0 as unset, inserting an entity left at 0 assigns a fresh id.
     */
    @PrimaryKey(autoGenerate = true)
    var airlineId: Int = 0

    // 航线列表菜单是否显示
    var isMenuItem = false
    // 准备删除
    var isPreDelete = false

    //航线名称
    var name: String = ""

    // 任务类型
    var missionType: Int = 0

    //航线地区
    var location: String = ""

    //航线kmz文件路径
    var kmzPath: String = ""

    //航线缩略图路径
    var thumbPath: String = ""

    //航线创建时间-毫秒
    var createTime: Long = 0

    //航线修改时间-毫秒
    var updateTime: Long = 0

}
