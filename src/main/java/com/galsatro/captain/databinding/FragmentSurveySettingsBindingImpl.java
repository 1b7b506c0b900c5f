/*
 * Fills FragmentSurveySettingsBinding with the views of its layout by mapping each view id to a
 * slot in a 28-entry array and casting each slot to the matching field type. The layout binds no
 * variables, so the dirty-flag cycle is minimal. invalidateAll sets the single bit,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class FragmentSurveySettingsBindingImpl extends FragmentSurveySettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 through 27 come from view ids, and slot 0 is the root ConstraintLayout, which
        // mapBindings finds through its tag. For example, R.id.seek_angle maps to slot 7, which
        // the constructor casts to AppCompatSeekBar for seekAngle.
        sViewsWithIds.put(R.id.airline_name, 1);
        sViewsWithIds.put(R.id.safely_height_title, 2);
        sViewsWithIds.put(R.id.input_safely_height, 3);
        sViewsWithIds.put(R.id.ll_surface_fly, 4);
        sViewsWithIds.put(R.id.line_space, 5);
        sViewsWithIds.put(R.id.tv_space, 6);
        sViewsWithIds.put(R.id.seek_angle, 7);
        sViewsWithIds.put(R.id.angle, 8);
        sViewsWithIds.put(R.id.speed_title, 9);
        sViewsWithIds.put(R.id.sb_speed, 10);
        sViewsWithIds.put(R.id.input_speed, 11);
        sViewsWithIds.put(R.id.speed_min, 12);
        sViewsWithIds.put(R.id.divider_speed, 13);
        sViewsWithIds.put(R.id.height_title, 14);
        sViewsWithIds.put(R.id.sb_height, 15);
        sViewsWithIds.put(R.id.input_height, 16);
        sViewsWithIds.put(R.id.height_min, 17);
        sViewsWithIds.put(R.id.divider_height, 18);
        sViewsWithIds.put(R.id.waypoint_type_title, 19);
        sViewsWithIds.put(R.id.tv_waypoint_type, 20);
        sViewsWithIds.put(R.id.divider_waypoint_type, 21);
        sViewsWithIds.put(R.id.lost_control_title, 22);
        sViewsWithIds.put(R.id.tv_lost_control, 23);
        sViewsWithIds.put(R.id.divider_lost_control, 24);
        sViewsWithIds.put(R.id.end_action_title, 25);
        sViewsWithIds.put(R.id.tv_end_action, 26);
        sViewsWithIds.put(R.id.divider_end_action, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSurveySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one past the highest slot, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentSurveySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. bindings[1]
        // (airline_name) comes first, then bindings[8] (angle), then bindings[27]
        // (divider_end_action).
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.SeekBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping. setRootTag then registers this binding on the
        // root view, and invalidateAll marks the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, because mDirtyFlags starts as all ones and
            // invalidateAll then sets it to 0x1. It returns false only after executeBindings has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no view expressions, so a pass only resets the flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
