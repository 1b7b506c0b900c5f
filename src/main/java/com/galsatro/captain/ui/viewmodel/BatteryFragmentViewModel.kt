/*
 * Gives battery settings based on the connected product type: how many batteries to show and the
 * allowed range of self-discharge days.
 */
package com.galsatro.captain.ui.viewmodel

import com.rui.mvvmlazy.base.BaseViewModel

import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.et.create
import dji.v5.manager.KeyManager

class BatteryFragmentViewModel() : BaseViewModel() {

    var batteryCount = 1
        private set

    /**
     * These defaults apply until init runs.
     */
    var selfDischargeInDaysMin = 1
    var selfDischargeInDaysMax = 10

    /**
     * Call init before reading the fields. It reads the product type from KeyManager, and a null
     * or unmatched type falls through to the else branch.
     */
    fun init(){
        when(KeyManager.getInstance().getValue(ProductKey.KeyProductType.create())){
            ProductType.M350_RTK ->{
                batteryCount = 2
                selfDischargeInDaysMin = 1
                selfDischargeInDaysMax = 10

            }
            ProductType.DJI_MAVIC_3_ENTERPRISE_SERIES ->{
                batteryCount = 1
                selfDischargeInDaysMin = 4
                selfDischargeInDaysMax = 9
            }
            else ->{
                batteryCount = 2
                selfDischargeInDaysMin = 0
                selfDischargeInDaysMax = 9
            }
        }

    }

}
