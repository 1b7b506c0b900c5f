/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.galsatro.captain.data.utils

object GDALGetElevationUtils{

}
