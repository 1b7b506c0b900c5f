/*
 * Holds a payload mount index and a custom folder name.
 */
package cn.nordaza.wpmz.common

class CustomDirName {
    // 有效载荷位置索引,指定动作执行的设备挂载位置
    var payloadPositionIndex: Int = 0

    // 自定义文件夹名称
    var directoryName: String = ""
}
