/*
 * Declares an empty public class with no fields or methods.
 */
package com.galsatro.captain.data.utils;

public class GDALElevationReaderWithInterpolation {}
