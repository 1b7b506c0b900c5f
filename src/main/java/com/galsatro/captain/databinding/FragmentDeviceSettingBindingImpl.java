/*
 * Concrete binding for fragment_device_setting. A static table gives each view with an id a slot
 * number, and mapBindings walks the inflated tree once to fill an array by those slots. The
 * private constructor then casts each slot into the matching parent field. No variables or
 * observed fields are handled, so the rebind cycle only sets and clears a dirty flag:
 * invalidateAll sets it, requestRebind schedules a pass, and executeBindings resets it to zero
 * without writing to any view.
 */
package com.galsatro.captain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class FragmentDeviceSettingBindingImpl extends FragmentDeviceSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because there are no included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is reserved for the
        // root view, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cl_app, 2);
        sViewsWithIds.put(R.id.app, 3);
        sViewsWithIds.put(R.id.app_version, 4);
        sViewsWithIds.put(R.id.app_version_value, 5);
        sViewsWithIds.put(R.id.aircraft, 6);
        sViewsWithIds.put(R.id.device_id, 7);
        sViewsWithIds.put(R.id.device_id_value, 8);
        sViewsWithIds.put(R.id.fw_version, 9);
        sViewsWithIds.put(R.id.fw_version_value, 10);
        sViewsWithIds.put(R.id.divider_fc, 11);
        sViewsWithIds.put(R.id.ground, 12);
        sViewsWithIds.put(R.id.ground_device_id, 13);
        sViewsWithIds.put(R.id.ground_device_id_value, 14);
        sViewsWithIds.put(R.id.ground_fw_version, 15);
        sViewsWithIds.put(R.id.ground_fw_version_value, 16);
        sViewsWithIds.put(R.id.divider_ground, 17);
        sViewsWithIds.put(R.id.ll_group_payload, 18);
        sViewsWithIds.put(R.id.payload, 19);
        sViewsWithIds.put(R.id.payload_device_id, 20);
        sViewsWithIds.put(R.id.payload_device_id_value, 21);
        sViewsWithIds.put(R.id.payload_fw_version, 22);
        sViewsWithIds.put(R.id.payload_fw_version_value, 23);
        sViewsWithIds.put(R.id.payload_ground, 24);
        sViewsWithIds.put(R.id.ll_group_payload2, 25);
        sViewsWithIds.put(R.id.payload2, 26);
        sViewsWithIds.put(R.id.payload2_device_id, 27);
        sViewsWithIds.put(R.id.payload2_device_id_value, 28);
        sViewsWithIds.put(R.id.payload2_fw_version, 29);
        sViewsWithIds.put(R.id.payload2_fw_version_value, 30);
    }
    /**
     * The root NestedScrollView, taken from slot 0. It is kept so its marker tag can be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentDeviceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array length: slots 1 to 30 from sViewsWithIds plus the root in slot 0. Adding
        // a slot above 30 without raising this number would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds. For example, aircraft maps to 6 there, so
        // bindings[6] comes first and fills the aircraft parameter. The 0 tells the parent there
        // are no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (dji.v5.ux.core.base.DividerConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the layout marker tag that mapBindings relied on. setRootTag then stores this
        // binding on the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty flag set, so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than OR-ing into it, since 0x1 is the only bit this
                // class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value. The lock
            // keeps this read consistent with writes from invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set but stores nothing, so calls to this method have no
        // effect on the views.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, there is no field change that can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written. Views keep whatever the fragment sets on
            // them directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
