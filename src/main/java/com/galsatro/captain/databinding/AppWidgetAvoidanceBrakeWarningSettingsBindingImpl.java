/*
 * Concrete binding for the avoidance brake and warning settings layout. Its constructor finds the
 * root by tag and the eight child views by ID in a single pass over the tree, hands the children
 * to the superclass, and marks the binding dirty. No layout variables are bound, so
 * executeBindings only clears the dirty flags and never touches the views.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class AppWidgetAvoidanceBrakeWarningSettingsBindingImpl extends AppWidgetAvoidanceBrakeWarningSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view ID to slots 1 to 8 of the bindings array; slot 0 is left for the root,
     * found by its tag, which gives the nine slots asked for below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.enable_brake_title, 1);
        sViewsWithIds.put(R.id.enable_brake, 2);
        sViewsWithIds.put(R.id.brake_distance_title, 3);
        sViewsWithIds.put(R.id.sb_brake_distance, 4);
        sViewsWithIds.put(R.id.input_brake, 5);
        sViewsWithIds.put(R.id.warn_distance_title, 6);
        sViewsWithIds.put(R.id.sb_warn_distance, 7);
        sViewsWithIds.put(R.id.input_warn, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppWidgetAvoidanceBrakeWarningSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns an array of nine views indexed by the slot numbers above, which the private
        // constructor casts to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AppWidgetAvoidanceBrakeWarningSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.suke.widget.SwitchButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag once it has been found, so it is not later taken for an
        // ordinary view tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the dirty field with 0x1, so one bind pass is
        // still scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 is the only bit this binding uses, set whenever everything
                // is marked dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings runs, since nothing else changes
            // the flags.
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

    /**
     * With no variables there are no values to push into the views; zeroing the flags under the
     * lock is all that ends the pending state reported by hasPendingBindings.
     */
    @Override
    protected void executeBindings() {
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
