/*
 * Top-level route bean that bundles the name, aircraft type, payload map, height mode, a
 * RouteConfig and the ordered WaypointUI list.
 */
package com.galsatro.captain.data.bean.ui

import cn.nordaza.wpmz.common.enums.HeightMode

import com.galsatro.captain.data.enums.PayloadType

import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.product.ProductType

class WaypointBean {
    var routeName: String = ""
    var productType: ProductType = ProductType.M350_RTK // default type
    /**
     * The property is declared as a read-only Map, so callers replace the whole map rather than
     * edit it through this property.
     */
    var payloadMap: Map<ComponentIndexType, PayloadType> = mutableMapOf()
    var heightMode: HeightMode = HeightMode.RelativeToStartPoint
    var routeConfig: RouteConfig = RouteConfig()
    var waypointUIList: List<WaypointUI> = mutableListOf()
}
