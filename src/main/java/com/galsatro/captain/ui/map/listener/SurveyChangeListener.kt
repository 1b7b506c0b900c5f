/*
 * Callback interface that passes survey changes, a calculating on/off flag and integer error
 * codes.
 */
package com.galsatro.captain.ui.map.listener

interface SurveyChangeListener {
    fun onSurveyChange();
    fun onCalculate(isCalculate:Boolean);
    fun onError(errorCode:Int);
}
