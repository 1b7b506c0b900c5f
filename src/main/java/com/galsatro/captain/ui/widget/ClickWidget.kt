/*
 * Renders up to four tap targets in a row and flashes the tapped one. A tap calls the listener,
 * then selectItem gives that item the active color and background and posts a clear for 150 ms
 * later. The posted runnable uses unselectItem to restore the resting style. selectPosition is
 * shared by selectItem, the runnable and unselectItem, and -1 means nothing is highlighted.
 * enableItem sets each item's clickable flag, and unselectItem and onAttachedToWindow read that
 * flag back to pick the text color.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.galsatro.captain.R
import com.galsatro.captain.databinding.WidgetSelectBinding

class ClickWidget(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    private val binding = WidgetSelectBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * activeTextColor is used only while an item is highlighted; inactiveTextColor is for items
     * whose clickable flag is false.
     */
    private var activeTextColor = Color.WHITE
    private var inactiveTextColor = Color.parseColor("#888888")
    /**
     * normalTextColor is the resting text color of a clickable item.
     */
    private var normalTextColor= context.getColor(R.color.color_25AFA6)
    /**
     * activeBG appears only during the highlight; inactiveBG is the resting background for every
     * item, enabled or not.
     */
    private var activeBG: Drawable? =context.getDrawable(R.drawable.app_bg_btn_primary)
    private var inactiveBG: Drawable? =context.getDrawable(R.drawable.app_bg_btn_tran)
    /**
     * With -1, unselectItem matches no branch, so the first selectItem call has nothing to reset.
     */
    private var selectPosition = -1
    // Clears the highlight of the last tapped item shortly after selection
    private val runnable = Runnable {
        unselectItem(selectPosition)
        selectPosition = -1
    }
    /**
     * With no listener, taps still highlight the item.
     */
    private var tabClickListener : TabSelectListener ?= null
    fun setTabClickListener(listener: TabSelectListener?) {
        tabClickListener = listener
    }

    /**
     * Click listeners are set once here, which makes every item clickable before enableItem can
     * disable it. Colors are reapplied on every attach and follow each item's clickable flag.
     */
    init {
        binding.tvOne.setOnClickListener{
            // The listener runs before selectItem, so a listener that calls enableItem on this
            // index sees its colors overwritten by the active style until the clear runs.
            tabClickListener?.onTabSelect(it,true,0)
            selectItem(0)
        }
        binding.tvTwo.setOnClickListener{
            tabClickListener?.onTabSelect(it,true,1)
            selectItem(1)
        }
        binding.tvThree.setOnClickListener{
            tabClickListener?.onTabSelect(it,true,2)
            selectItem(2)
        }
        binding.tvFour.setOnClickListener{
            tabClickListener?.onTabSelect(it,true,3)
            selectItem(3)
        }
    }

    /**
     * Only text colors are reset here; backgrounds keep whatever selectItem, unselectItem or
     * enableItem last set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.tvOne.setTextColor(if(binding.tvOne.isClickable) normalTextColor else inactiveTextColor)
        binding.tvTwo.setTextColor(if(binding.tvTwo.isClickable) normalTextColor else inactiveTextColor)
        binding.tvThree.setTextColor(if(binding.tvThree.isClickable) normalTextColor else inactiveTextColor)
        binding.tvFour.setTextColor(if(binding.tvFour.isClickable) normalTextColor else inactiveTextColor)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the pending clear leaves selectPosition as it was, so the next selectItem call
        // resets that item first.
        handler.removeCallbacks(runnable)
    }
    /**
     * Needs at least two entries, or indexing throws IndexOutOfBoundsException. Items three and
     * four are hidden when their entry is missing and shown again when it is present.
     */
    fun setTexts(arrayList: ArrayList<String>){
        binding.tvOne.text = arrayList[0]
        binding.tvTwo.text = arrayList[1]
        if(arrayList.size>=3){
            binding.tvThree.text = arrayList[2]
            binding.tvThree.visibility = View.VISIBLE
        }else{
            binding.tvThree.visibility = View.GONE
        }
        if(arrayList.size >=4){
            binding.tvFour.text = arrayList[3]
            binding.tvFour.visibility = View.VISIBLE
        }else{
            binding.tvFour.visibility = View.GONE
        }
    }
    /**
     * Restores the resting look: normal text if the item is clickable, inactive text otherwise,
     * and inactiveBG in both cases. An index outside 0..3, including -1, changes nothing.
     */
    private fun unselectItem(index:Int) {
        when(index){
            0->{
                if(binding.tvOne.isClickable){
                    binding.tvOne.setTextColor(normalTextColor)
                }else{
                    binding.tvOne.setTextColor(inactiveTextColor)
                }
                binding.tvOne.background = inactiveBG
            }
            1->{
                if(binding.tvTwo.isClickable){
                    binding.tvTwo.setTextColor(normalTextColor)
                }else{
                    binding.tvTwo.setTextColor(inactiveTextColor)
                }
                binding.tvTwo.background = inactiveBG
            }
            2->{
                if(binding.tvThree.isClickable){
                    binding.tvThree.setTextColor(normalTextColor)
                }else{
                    binding.tvThree.setTextColor(inactiveTextColor)
                }
                binding.tvThree.background = inactiveBG
            }
            3->{
                if(binding.tvFour.isClickable){
                    binding.tvFour.setTextColor(normalTextColor)
                }else{
                    binding.tvFour.setTextColor(inactiveTextColor)
                }
                binding.tvFour.background = inactiveBG
            }
        }
    }
    /**
     * Posts through the view, which holds the clear until the view is attached to a window.
     * The previous item is reset first, and an index outside 0..3 only clears it.
     */
    fun selectItem(index: Int){
        // Example: tap 0, then tap 2 within 150 ms. Item 0 is reset here, item 2 is highlighted,
        // the pending clear is replaced and selectPosition becomes 2.
        unselectItem(selectPosition)
        when(index){
            0->{
                binding.tvOne.setTextColor(activeTextColor)
                binding.tvOne.background = activeBG
            }
            1->{
                binding.tvTwo.setTextColor(activeTextColor)
                binding.tvTwo.background = activeBG
            }
            2->{
                binding.tvThree.setTextColor(activeTextColor)
                binding.tvThree.background = activeBG
            }
            3->{
                binding.tvFour.setTextColor(activeTextColor)
                binding.tvFour.background = activeBG
            }
        }
        // Removing before posting keeps at most one clear pending, so the 150 ms counts from the
        // latest tap.
        removeCallbacks(runnable)
        postDelayed(runnable,150)
        // The runnable reads selectPosition when it runs, not when it is posted, so it clears the
        // most recent index.
        selectPosition = index
    }
    /**
     * With isClickable false, the view's touch handling no longer fires the click listener. The
     * background is reset to inactiveBG even if the item is highlighted, and selectPosition is
     * left unchanged.
     */
    fun enableItem(index: Int,enable:Boolean){
        when(index){
            0->{
                binding.tvOne.isClickable = enable
                if(enable){
                    binding.tvOne.setTextColor(normalTextColor)
                }else{
                    binding.tvOne.setTextColor(inactiveTextColor)
                }
                binding.tvOne.background = inactiveBG
            }
            1->{
                binding.tvTwo.isClickable = enable
                if(enable){
                    binding.tvTwo.setTextColor(normalTextColor)
                }else{
                    binding.tvTwo.setTextColor(inactiveTextColor)
                }
                binding.tvTwo.background = inactiveBG
            }
            2->{
                binding.tvThree.isClickable = enable
                if(enable){
                    binding.tvThree.setTextColor(normalTextColor)
                }else{
                    binding.tvThree.setTextColor(inactiveTextColor)
                }
                binding.tvThree.background = inactiveBG
            }
            3->{
                binding.tvFour.isClickable = enable
                if(enable){
                    binding.tvFour.setTextColor(normalTextColor)
                }else{
                    binding.tvFour.setTextColor(inactiveTextColor)
                }
                binding.tvFour.background = inactiveBG
            }
        }
    }
    interface TabSelectListener{
        /**
         * Every tap in this class passes formUser as true, with index 0..3 for tvOne..tvFour.
         */
        fun onTabSelect(view: View ,formUser:Boolean,index: Int)
    }
}
