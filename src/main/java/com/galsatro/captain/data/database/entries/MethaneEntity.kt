/*
 * Room entity for one methane reading: concentration and light intensity, the record time as text
 * and as a timestamp, its job group, device and leak coordinates, the leak's relative altitude,
 * and a detail file name.
 */
package com.galsatro.captain.data.database.entries

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MethaneEntity {
    /**
     * Generated on insert when left at 0; getAll and getSparse return the highest ids first.
     */
    @PrimaryKey(autoGenerate = true)
    var methaneId: Int = 0

    //甲烷数据记录时间
    var recordTime: String = ""

    //甲烷数据记录时间戳
    var recordTimeStamp: Long = 0

    //甲烷数据浓度
    var concentration: Long = 0

    //甲烷数据光强
    var lightIntensity: Long = 0

    // 具体采集信息单独放在txt文件中
    var fileName: String = ""

    // 具体甲烷数据属于哪次作业
    var groupId: Int = 0

    // 设备纬度
    var latitude: Double = 0.0

    // 设备经度
    var longitude: Double = 0.0

    //气体泄露位置纬度
    var destLatitude: Double = 0.0

    //气体泄露位置经度
    var destLongitude: Double = 0.0

    // 气体泄露位置相对飞机的高度
    var relativeAltitude:Double = 0.0;
}
