/*
 * Provides a row of up to four text tabs with one highlighted choice. A click on a tab first tells
 * the listener with formUser true and then calls selectItem. selectItem is posted to the view's
 * queue; it restores the inactive colour and background on the tab at selectPosition, highlights
 * the new one and stores its index. setTexts sets the labels and hides the third and fourth tabs
 * when fewer labels are given.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.galsatro.captain.R
import com.galsatro.captain.databinding.WidgetSelectBinding

import java.util.ArrayList

class SelectWidget : LinearLayout {

    val binding: WidgetSelectBinding = WidgetSelectBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * -1 means nothing is selected; unselectItem(-1) matches no branch and changes nothing.
     */
    var selectPosition = -1
    private var activeTextColor:Int = Color.WHITE
    private var inactiveTextColor:Int = context.getColor(R.color.color_25AFA6)
    /**
     * One Drawable instance goes to whichever tab is active, and inactiveBG is shared by every tab
     * it has been reset on.
     */
    private var activeBG = context.getDrawable(R.drawable.app_bg_btn_primary)
    private var inactiveBG = context.getDrawable(R.drawable.app_bg_btn_tran)
    private var tabSelectListener:TabSelectListener? = null
    fun setTabSelectListener(listener: TabSelectListener?) {
        tabSelectListener = listener
    }
    constructor(context: Context, attributeSet: AttributeSet):super(context,attributeSet){

    }

    /**
     * On attach every tab gets the inactive text colour, but its background stays as laid out
     * until it has been selected and then unselected.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
            binding.tvOne.setTextColor(inactiveTextColor)
            binding.tvTwo.setTextColor(inactiveTextColor)
            binding.tvThree.setTextColor(inactiveTextColor)
            binding.tvFour.setTextColor(inactiveTextColor)

            binding.tvOne.setOnClickListener {
                // The listener runs before the posted selection, so during the callback
                // selectPosition still holds the previous tab.
                tabSelectListener?.onTabSelect(it,true,0)
                selectItem(0)
            }
            binding.tvTwo.setOnClickListener {
                tabSelectListener?.onTabSelect(it,true,1)
                selectItem(1)
            }
            binding.tvThree.setOnClickListener {
                tabSelectListener?.onTabSelect(it,true,2)
                selectItem(2)
            }
            binding.tvFour.setOnClickListener {
                tabSelectListener?.onTabSelect(it,true,3)
                selectItem(3)
            }

    }

    /**
     * With selectPosition 1, selectItem(3) restores tvTwo, highlights tvFour and stores 3. An
     * index outside 0 to 3 still clears the old highlight and is stored, but no tab is lit.
     */
    fun selectItem(index:Int){
        post {
            unselectItem(selectPosition)
            when(index){
                0 ->{
                    binding.tvOne.setTextColor(activeTextColor)
                    binding.tvOne.background = activeBG
                }
                1 ->{
                    binding.tvTwo.setTextColor(activeTextColor)
                    binding.tvTwo.background = activeBG
                }
                2 ->{
                    binding.tvThree.setTextColor(activeTextColor)
                    binding.tvThree.background = activeBG
                }

                3 ->{
                    binding.tvFour.setTextColor(activeTextColor)
                    binding.tvFour.background = activeBG
                }
            }
            selectPosition = index
        }
    }

    /**
     * Each tab is enabled or disabled too, which blocks its click listener while the widget is
     * disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.tvOne.isEnabled = enabled
        binding.tvTwo.isEnabled = enabled
        binding.tvThree.isEnabled = enabled
        binding.tvFour.isEnabled = enabled
    }

    /**
     * At least two labels are required, or the index access throws; three labels show tvThree and
     * hide tvFour, and labels beyond the fourth are ignored.
     */
    fun setTexts(arrayList: ArrayList<String>){


        binding.tvOne.text = arrayList[0]

        binding.tvTwo.text = arrayList[1]

        if (arrayList.size >= 3){
            binding.tvThree.visibility = View.VISIBLE
            binding.tvThree.text = arrayList[2]
        }else {
            binding.tvThree.visibility = View.GONE
        }

        if (arrayList.size >= 4){
            binding.tvFour.visibility = View.VISIBLE
            binding.tvFour.text = arrayList[3]
        }else {
            binding.tvFour.visibility = View.GONE
        }
    }

    private fun unselectItem(index:Int){

        when(index){
            0 ->{
                binding.tvOne.setTextColor(inactiveTextColor)
                binding.tvOne.background = inactiveBG
            }
            1 ->{
                binding.tvTwo.setTextColor(inactiveTextColor)
                binding.tvTwo.background = inactiveBG
            }
            2 ->{
                binding.tvThree.setTextColor(inactiveTextColor)
                binding.tvThree.background = inactiveBG
            }

            3 ->{
                binding.tvFour.setTextColor(inactiveTextColor)
                binding.tvFour.background = inactiveBG
            }
        }

    }

    /**
     * Declared as a fun interface so that callers can pass a lambda.
     */
    fun interface TabSelectListener{
        fun onTabSelect(view: View, formUser:Boolean, index:Int)
    }
}
