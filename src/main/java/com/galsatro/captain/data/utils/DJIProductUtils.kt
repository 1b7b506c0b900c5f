/*
 * Maps raw integer codes to DJI SDK enum values for product types and component positions, with a
 * fixed fallback for unrecognised codes.
 */
package com.galsatro.captain.data.utils

import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.product.ProductType

/**
 * @brief 大疆产品工具类
 * @description 为产品管理使用
 */
 
object DJIProductUtils {
    /**
     * 根据枚举值查找产品类型
     * @param droneEnumValue
     * @param droneSubEnumValue
     * @return ProductType
     */

    fun findProductTypeByEnums(droneEnumValue: Int, droneSubEnumValue: Int): ProductType {
        // Codes other than 89 and 181 fall back to M300_RTK.
        return when(droneEnumValue){
            89 -> ProductType.M350_RTK
            181 -> ProductType.DJI_MATRICE_400
            else -> ProductType.M300_RTK
        }
    }

    /**
     * 根据索引查找组件类型
     * @param index
     * @return ComponentIndexType
     */

    fun findComponentIndexTypeByIndex(index: Int): ComponentIndexType {
        // Negative and out-of-range indices map to UNKNOWN.
        return when(index){
            0 -> ComponentIndexType.LEFT_OR_MAIN
            1 -> ComponentIndexType.RIGHT
            else -> ComponentIndexType.UNKNOWN
        }
    }
    

}
