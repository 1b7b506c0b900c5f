/*
 * Concrete binding for fragment_gimbal_setting, with the same mechanism as the other bindings
 * here. The static sViewsWithIds table numbers each view with an id, mapBindings fills an array of
 * 25 slots by walking the tree, and the private constructor casts each slot into a parent field.
 * Because there are no variables or observed fields, rebinding only sets the dirty flag, schedules
 * a pass, and clears the flag again in executeBindings.
 */
package com.galsatro.captain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class FragmentGimbalSettingBindingImpl extends FragmentGimbalSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts need nested bindings.
        sIncludes = null;
        // Maps view ids to array slots 1 through 24. Slot 0 is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ll_gimbal_group, 2);
        sViewsWithIds.put(R.id.gimbal_group, 3);
        sViewsWithIds.put(R.id.gimbal_main, 4);
        sViewsWithIds.put(R.id.gimbal_right, 5);
        sViewsWithIds.put(R.id.gimbal_pitch_factor, 6);
        sViewsWithIds.put(R.id.sb_gimbal_pitch_factor, 7);
        sViewsWithIds.put(R.id.tv_gimbal_pitch_factor, 8);
        sViewsWithIds.put(R.id.divider_select_widget, 9);
        sViewsWithIds.put(R.id.gimbal_pitch_max_speed, 10);
        sViewsWithIds.put(R.id.sb_gimbal_pitch_max_speed, 11);
        sViewsWithIds.put(R.id.tv_gimbal_pitch_max_speed, 12);
        sViewsWithIds.put(R.id.divider_gimbal_pitch_max_speed, 13);
        sViewsWithIds.put(R.id.gimbal_yaw_factor, 14);
        sViewsWithIds.put(R.id.sb_gimbal_yaw_factor, 15);
        sViewsWithIds.put(R.id.tv_gimbal_yaw_factor, 16);
        sViewsWithIds.put(R.id.divider_gimbal_yaw_factor, 17);
        sViewsWithIds.put(R.id.gimbal_yaw_max_speed, 18);
        sViewsWithIds.put(R.id.sb_gimbal_yaw_max_speed, 19);
        sViewsWithIds.put(R.id.tv_gimbal_yaw_max_speed, 20);
        sViewsWithIds.put(R.id.divider_gimbal_yaw_max_speed, 21);
        sViewsWithIds.put(R.id.auto_tuning, 22);
        sViewsWithIds.put(R.id.divider_pair_frequency, 23);
        sViewsWithIds.put(R.id.no_gimbal_view, 24);
    }
    /**
     * The root NestedScrollView from slot 0, held so its marker tag can be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentGimbalSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: 24 ids plus the root. This count must exceed the largest slot number in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentGimbalSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices mirror sViewsWithIds. For example, auto_tuning maps to 22, so bindings[22]
        // is cast to AppCompatButton for the first parameter. A wrong index either fails the cast
        // or silently fills the wrong field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[9]
            , (dji.v5.ux.core.ui.component.SegmentedButtonGroup) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the marker tag that mapBindings read. setRootTag then records this binding on
        // the root view for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a first pass, which only clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 outright, the single bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag, including the all-ones starting value. The read happens
            // under the same lock as the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so calling setVariable has no
        // effect.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag and writes nothing to any view, so the views keep whatever the
            // fragment sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
