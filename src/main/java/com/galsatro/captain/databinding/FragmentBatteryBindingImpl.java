/*
 * Binds the battery settings layout without any data: it looks up 20 views, passes 19 of them to
 * the base class and keeps the NestedScrollView root itself. There are no variables and no
 * observed fields, so executeBindings writes no views and only clears the dirty flag.
 * invalidateAll and hasPendingBindings still follow the usual flag cycle, so a rebind request
 * completes on the next pass.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class FragmentBatteryBindingImpl extends FragmentBatteryBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its own slot, 1 to 19; slot 0 is the root and has no entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.low_battery_setting_title, 2);
        sViewsWithIds.put(R.id.serious_battery_title, 3);
        sViewsWithIds.put(R.id.serious_battery, 4);
        sViewsWithIds.put(R.id.low_battery_title, 5);
        sViewsWithIds.put(R.id.low_battery, 6);
        sViewsWithIds.put(R.id.low_battery_setting, 7);
        sViewsWithIds.put(R.id.divider_low_battery_setting, 8);
        sViewsWithIds.put(R.id.battery_self_discharge_title, 9);
        sViewsWithIds.put(R.id.battery_self_discharge_tip, 10);
        sViewsWithIds.put(R.id.left_battery_self_discharge_title, 11);
        sViewsWithIds.put(R.id.left_battery_self_discharge, 12);
        sViewsWithIds.put(R.id.sb_left_battery_self_discharge, 13);
        sViewsWithIds.put(R.id.right_battery_self_discharge_title, 14);
        sViewsWithIds.put(R.id.right_battery_self_discharge, 15);
        sViewsWithIds.put(R.id.sb_right_battery_self_discharge, 16);
        sViewsWithIds.put(R.id.divider_battery_self_discharge, 17);
        sViewsWithIds.put(R.id.low_battery_rtl_title, 18);
        sViewsWithIds.put(R.id.enable_low_battery_rtl, 19);
    }

    /**
     * Root of the layout from slot 0, the only view this class keeps privately.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentBatteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the 19 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBatteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, matching onFieldChange, which returns false for every field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (com.galsatro.captain.ui.widget.LowBatterySettingWidget) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Only the root's tag is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the flag cycle once; executeBindings then clears bit 0x1 without touching any
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, then false until
            // invalidateAll is called again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set and the value is discarded; the base class declares
        // no variables to store it in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
