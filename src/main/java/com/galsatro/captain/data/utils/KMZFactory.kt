/*
 * Declares a zip method over KML, WPML and output paths, plus a Builder.
 */
package com.galsatro.captain.data.utils

class KMZFactory {

    fun zip(kmlPath: String, wpmlPath : String, zipPath: String) {

    }



    class Builder {
        fun putKML(kmlPath: String) {

        }


    }

}
