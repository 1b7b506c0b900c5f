package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.enums.WaypointHeadingPathMode

/**
 * 航向角参数设置
 *
 */
class RotateYaw {
  /**
   * <h2>旋转角度</h2>
   * 飞行器转向相对于上一个航点的角度，取值范围：(-180, 180]，单位：度，默认值为 0，谨慎改动。
   * 正值为顺时针转向，负值为逆时针转向。
   * 注意：旋转航向角的设置行为，会收到地面站执行序列/版本影响，不同地面站版本，可能会因航向角方向不一致，造成航线歧义。
   */
  var aircraftHeading = 0.0f

  /**
   * <h2>旋转方式</h2>
   * • clockwise：顺时针旋转
   * • counterClockwise：逆时针旋转
   * • shortestDirection：最近方向
   */
  var aircraftPathMode: WaypointHeadingPathMode = WaypointHeadingPathMode.Clockwise
}
