/*
 * Contract for a map add-on that is handed the DJI map widget to draw on.
 */
package com.galsatro.captain.ui.map

import dji.v5.ux.map.MapWidget

interface IMapComponents { fun attachMap(mapWidget: MapWidget)
}
