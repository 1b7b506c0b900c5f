/*
 * Builds a WidgetCorridorSettingBinding by walking the inflated hierarchy into a seventeen-slot
 * array: slot 0 is a ConstraintLayout and slots 1 to 16 come from the id table in the static
 * block. The private constructor casts each slot to the field type the parent expects and hands
 * the views over in the parent's parameter order. Binding state is a single dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and no variables or
 * observed fields feed it.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class WidgetCorridorSettingBindingImpl extends WidgetCorridorSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot, and mapBindings puts the view with that id into
        // that slot. For example speed_widget goes to slot 6, which the constructor casts to
        // MissionSpeedSettingWidget and passes as speedWidget.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.airline_name, 1);
        sViewsWithIds.put(R.id.safety_height_widget, 2);
        sViewsWithIds.put(R.id.follow_surface, 3);
        sViewsWithIds.put(R.id.line_space_widget, 4);
        sViewsWithIds.put(R.id.corridor_width_widget, 5);
        sViewsWithIds.put(R.id.speed_widget, 6);
        sViewsWithIds.put(R.id.height_widget, 7);
        sViewsWithIds.put(R.id.waypoint_type_title, 8);
        sViewsWithIds.put(R.id.tv_waypoint_type, 9);
        sViewsWithIds.put(R.id.divider_waypoint_type, 10);
        sViewsWithIds.put(R.id.lost_control_title, 11);
        sViewsWithIds.put(R.id.tv_lost_control, 12);
        sViewsWithIds.put(R.id.divider_lost_control, 13);
        sViewsWithIds.put(R.id.end_action_title, 14);
        sViewsWithIds.put(R.id.tv_end_action, 15);
        sViewsWithIds.put(R.id.divider_end_action, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetCorridorSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is slot 0 plus the sixteen ids in sViewsWithIds; the count must cover slots 0 through
        // 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WidgetCorridorSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which matches onFieldChange returning false for every
        // change.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.galsatro.captain.ui.widget.mission.MissionCorridorWidthSettingWidget) bindings[5]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.galsatro.captain.ui.widget.FollowSurfaceWidget) bindings[3]
            , (com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget) bindings[7]
            , (com.galsatro.captain.ui.widget.mission.MissionLineSpaceSettingWidget) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.galsatro.captain.ui.widget.mission.MissionSafetyHeightSettingWidget) bindings[2]
            , (com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Stores nothing and returns true for any variable id.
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
            // Only resets the flag; no view is written, so hasPendingBindings reads false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
