/*
 * Concrete binding for fragment_map_setting. It resolves all views once from the view tree through
 * a static id-to-slot table and hands them to the parent constructor. After that it keeps only a
 * dirty flag, because executeBindings does nothing but reset that flag. The constructor ends with
 * invalidateAll, so one pass of executeBindings runs and clears the flag; hasPendingBindings
 * reports true until that pass.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class FragmentMapSettingBindingImpl extends FragmentMapSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 17 come from this table and
     * slot 0 is the root, which is why mapBindings is asked for 18 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.map_title, 2);
        sViewsWithIds.put(R.id.center_type, 3);
        sViewsWithIds.put(R.id.ntb, 4);
        sViewsWithIds.put(R.id.divider_map_center, 5);
        sViewsWithIds.put(R.id.home_visible_title, 6);
        sViewsWithIds.put(R.id.home_visible, 7);
        sViewsWithIds.put(R.id.divider_home_visible, 8);
        sViewsWithIds.put(R.id.home_ori_title, 9);
        sViewsWithIds.put(R.id.home_ori, 10);
        sViewsWithIds.put(R.id.divider_home_ori, 11);
        sViewsWithIds.put(R.id.fly_path_title, 12);
        sViewsWithIds.put(R.id.fly_path, 13);
        sViewsWithIds.put(R.id.divider_fly_path, 14);
        sViewsWithIds.put(R.id.cam_yaw_title, 15);
        sViewsWithIds.put(R.id.cam_yaw, 16);
        sViewsWithIds.put(R.id.divider_cam_yaw, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMapSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled array. For example, R.id.cam_yaw
        // lands at index 16, which the private constructor then casts to SwitchButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast is by index, so every index here must match sViewsWithIds. The 0 tells the parent
     * that no fields are observed.
     */
    private FragmentMapSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.suke.widget.SwitchButton) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (com.suke.widget.SwitchButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.suke.widget.SwitchButton) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.suke.widget.SwitchButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (devlight.io.library.ntb.NavigationTabBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared once mapping is done, and
        // setRootTag then marks root with this binding so DataBindingUtil can later find the
        // binding from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this class uses. requestRebind then schedules
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work done, and it makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
