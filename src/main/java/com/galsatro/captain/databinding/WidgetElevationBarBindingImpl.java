/*
 * Implements the binding for a layout that declares no variables. A static table gives eleven view
 * ids a slot each in a twelve-element array. The constructor fills that array from the inflated
 * tree and hands the slots to the base class. After that, the class only tracks a dirty flag:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it because there is nothing
 * to write to the views, and hasPendingBindings reads it under the same lock.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class WidgetElevationBarBindingImpl extends WidgetElevationBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed here because it holds the root layout cast in the private
        // constructor, so the ids take slots 1 through 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.level_one_start, 1);
        sViewsWithIds.put(R.id.level_two_start, 2);
        sViewsWithIds.put(R.id.level_three_start, 3);
        sViewsWithIds.put(R.id.level_four_start, 4);
        sViewsWithIds.put(R.id.level_five_start, 5);
        sViewsWithIds.put(R.id.level_five_end, 6);
        sViewsWithIds.put(R.id.level_one, 7);
        sViewsWithIds.put(R.id.level_two, 8);
        sViewsWithIds.put(R.id.level_three, 9);
        sViewsWithIds.put(R.id.level_four, 10);
        sViewsWithIds.put(R.id.level_five, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetElevationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must be the highest slot plus one, or reading bindings[11] in the private
        // constructor would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WidgetElevationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. For example,
        // level_one maps to 7, and bindings[7] goes as the sixth view argument. The local field
        // count is 0 because no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // No variables exist, so the value is ignored and true is returned for every id.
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
            // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
