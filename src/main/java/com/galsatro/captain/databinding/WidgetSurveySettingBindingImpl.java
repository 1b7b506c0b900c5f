/*
 * Concrete binding for widget_survey_setting: it finds the layout's views once, passes them to the
 * abstract parent's constructor, and runs a minimal rebind cycle. The public constructor calls
 * mapBindings to walk the inflated tree into an 18-slot array, using the id table built in the
 * static block. The private constructor casts each slot into the parent's final fields and keeps
 * the root ConstraintLayout. mDirtyFlags is the only state the rebind methods share: invalidateAll
 * marks it and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
 */
package com.galsatro.captain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class WidgetSurveySettingBindingImpl extends WidgetSurveySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids take slots 1 through 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.airline_name, 1);
        sViewsWithIds.put(R.id.safety_height_widget, 2);
        sViewsWithIds.put(R.id.follow_surface, 3);
        sViewsWithIds.put(R.id.divider_follow_surface, 4);
        sViewsWithIds.put(R.id.line_space_widget, 5);
        sViewsWithIds.put(R.id.mission_angle, 6);
        sViewsWithIds.put(R.id.speed_widget, 7);
        sViewsWithIds.put(R.id.height_widget, 8);
        sViewsWithIds.put(R.id.waypoint_type_title, 9);
        sViewsWithIds.put(R.id.tv_waypoint_type, 10);
        sViewsWithIds.put(R.id.divider_waypoint_type, 11);
        sViewsWithIds.put(R.id.lost_control_title, 12);
        sViewsWithIds.put(R.id.tv_lost_control, 13);
        sViewsWithIds.put(R.id.divider_lost_control, 14);
        sViewsWithIds.put(R.id.end_action_title, 15);
        sViewsWithIds.put(R.id.tv_end_action, 16);
        sViewsWithIds.put(R.id.divider_end_action, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetSurveySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus the 17 ids in sViewsWithIds. For example, R.id.tv_end_action is
        // stored in bindings[16] and is later cast to TextView for tvEndAction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private WidgetSurveySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing observable is tracked, which matches onFieldChange
        // always returning false. Arguments follow the parent's alphabetical order, so the slot
        // numbers jump: dividerEndAction comes from slot 17 and dividerFollowSurface from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.galsatro.captain.ui.widget.FollowSurfaceWidget) bindings[3]
            , (com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget) bindings[8]
            , (com.galsatro.captain.ui.widget.mission.MissionLineSpaceSettingWidget) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (com.galsatro.captain.ui.widget.mission.MissionAngleSettingWidget) bindings[6]
            , (com.galsatro.captain.ui.widget.mission.MissionSafetyHeightSettingWidget) bindings[2]
            , (com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which carried the layout marker. setRootTag then stores this
        // binding on root so it can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single invalidate-all bit; no per-variable bits exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags is read under the same lock its writers use, so a flag set by
            // invalidateAll on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is dropped and the result is true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does. After this, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
