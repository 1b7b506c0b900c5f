/*
 * Binds a layout whose only tracked view is a ConstraintLayout at binding slot 0, with no
 * variables and no observed fields. The constructor maps the root view into a one-slot array,
 * marks the binding dirty and requests a rebind. executeBindings then only clears the dirty flag,
 * so hasPendingBindings turns false once that rebind has run.
 */
package com.galsatro.captain.databinding;

import android.view.View;

public class SpinnerHeqBindingImpl extends SpinnerHeqBinding {

    /**
     * Both tables are null, so mapBindings collects only the view at slot 0, with no included
     * layouts and no id lookups.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SpinnerHeqBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SpinnerHeqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 of the array filled by mapBindings; the cast expects that view to be a
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to a single nonzero bit rather than zero, so hasPendingBindings reports true
                // until the requested rebind reaches executeBindings.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
            // Only resets the flag, which starts with all bits set; no view is written, so the
            // binding counts as pending from construction until this first runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
