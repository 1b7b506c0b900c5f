/*
 * Offers build, which returns a freshly created Kml object for a survey mission.
 */
package com.galsatro.captain.ui.models

import com.galsatro.captain.data.bean.kml.dji.Document
import com.galsatro.captain.data.bean.kml.dji.Kml
import com.galsatro.captain.data.bean.kml.dji.MissionConfig

class SurveyKMLModel {
    fun gotoFirstPointSafety(safety: Boolean) {

    }

    fun build(): Kml {
        val kml = Kml()
        val document = Document()
        val missionConfig = MissionConfig()

        return kml
    }
}
