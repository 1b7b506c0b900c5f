package com.galsatro.captain.ui.map

import com.galsatro.captain.data.utils.CoordinateUtil

/**
 * Area calculation (square metres of a LocationCoordinate2D polygon) lives in CoordinateUtil; the
 * corridor map calls it by this name.
 */
typealias CalculateArea = CoordinateUtil
