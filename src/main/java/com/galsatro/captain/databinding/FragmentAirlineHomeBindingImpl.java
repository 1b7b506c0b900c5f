/*
 * Binds the airline home layout to typed view fields and has no bound variables. A static table
 * maps 17 view ids to slots 1–17 of the array that mapBindings fills, with slot 0 holding the root
 * ConstraintLayout. The private constructor casts those slots into the superclass fields. With
 * nothing to observe, the dirty-flag cycle only moves between the single bit set by invalidateAll
 * and zero after executeBindings.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class FragmentAirlineHomeBindingImpl extends FragmentAirlineHomeBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the bindings array, and the slot must match the
        // cast in the private constructor; for example R.id.input_name goes to slot 2, which is
        // cast to EditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mission_name_title, 1);
        sViewsWithIds.put(R.id.input_name, 2);
        sViewsWithIds.put(R.id.divider_name, 3);
        sViewsWithIds.put(R.id.select_drone_title, 4);
        sViewsWithIds.put(R.id.tv_drone, 5);
        sViewsWithIds.put(R.id.divider_gimbal, 6);
        sViewsWithIds.put(R.id.payload_pan, 7);
        sViewsWithIds.put(R.id.payload3, 8);
        sViewsWithIds.put(R.id.payload3_name, 9);
        sViewsWithIds.put(R.id.payload2, 10);
        sViewsWithIds.put(R.id.payload2_name, 11);
        sViewsWithIds.put(R.id.payload1, 12);
        sViewsWithIds.put(R.id.payload1_name, 13);
        sViewsWithIds.put(R.id.divider_payload, 14);
        sViewsWithIds.put(R.id.height_mode_title, 15);
        sViewsWithIds.put(R.id.tv_height_mode, 16);
        sViewsWithIds.put(R.id.divider_height_mode, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAirlineHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 is slot 0 for the root plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAirlineHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, hence 0. Arguments follow the superclass parameter
        // order, which is alphabetical by field, not slot order, so slot 6 (divider_gimbal) comes
        // first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's own tag is cleared first so that setRootTag can store this binding on the
        // root view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and is assigned rather than ORed, so it replaces the
                // initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value before
            // the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id reports success and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no view here depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
