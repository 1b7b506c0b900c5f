package cn.nordaza.wpmz.common

/**
 * Region width and height are ignored while isPointFocus is true, as the field notes below state.
 */
class Focus {
    // 有效载荷位置索引,指定动作执行的设备挂载位置
    var payloadPositionIndex: Int = 0

    //是否聚点对焦:
    //false (区域对焦)
    //true (聚点对焦)
    var isPointFocus: Boolean = false

    // X 方向聚点坐标
    var focusX: Float = 0.0f

    // Y 方向聚点坐标
    var focusY: Float = 0.0f

    // 聚焦区域宽度(wpml:isPointFocus为false时，该字段有效)
    var focusRegionWidth: Float = 0.0f

    // 聚焦区域高度(wpml:isPointFocus为false时，该字段有效)
    var focusRegionHeight: Float = 0.0f

    // 是否为无穷远对焦:
    // false (正常对焦)
    // true (无穷远对焦)
    var isInfiniteFocus: Boolean = false
}
