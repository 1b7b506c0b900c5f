/*
 * An ArrayAdapter of strings with no additions; items are supplied through ArrayAdapter's own
 * methods.
 */
package com.galsatro.captain.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

class TimeZoneAdapter(context: Context, @LayoutRes resource: Int) :
    ArrayAdapter<String>(context, resource)
