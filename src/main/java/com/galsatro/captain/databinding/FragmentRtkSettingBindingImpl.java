/*
 * Builds the RTK setting binding from an inflated view tree. A static table maps each view id to a
 * slot number. The public constructor walks the tree into an array of eight slots, and the private
 * constructor casts each slot into the matching parent field. The layout has no variables or
 * expressions, so the dirty flag only records that a rebind was requested, and executeBindings
 * just clears it.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class FragmentRtkSettingBindingImpl extends FragmentRtkSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root view. Seven ids plus the root give the array
        // size of 8 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.rtk_enable, 2);
        sViewsWithIds.put(R.id.divider_rtk, 3);
        sViewsWithIds.put(R.id.rtk_keep_status, 4);
        sViewsWithIds.put(R.id.divider_rtk_keep_status, 5);
        sViewsWithIds.put(R.id.rtk_type_switch, 6);
        sViewsWithIds.put(R.id.rtk_satellite_status, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentRtkSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRtkSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (dji.v5.ux.accessory.RTKEnabledWidget) bindings[2]
            , (dji.v5.ux.accessory.RTKKeepStatusWidget) bindings[4]
            , (dji.v5.ux.accessory.RTKSatelliteStatusWidget) bindings[7]
            , (dji.v5.ux.accessory.RTKTypeSwitchWidget) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // The root NestedScrollView is kept only here, since the parent class has no field for it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the marker tag the binding framework placed on the root so it can locate the
        // view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only flag 0, so 0x1 marks everything dirty. requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so binding only resets the flags. hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
