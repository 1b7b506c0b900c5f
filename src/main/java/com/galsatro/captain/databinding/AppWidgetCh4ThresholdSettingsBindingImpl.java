/*
 * Finds the views of the threshold settings layout and manages its rebind state. The public
 * constructor collects views into a four-slot array through mapBindings, using sViewsWithIds to
 * map view ids to slots. The private constructor then passes slots 2, 3 and 1 to the base class
 * and keeps slot 0, the root LinearLayout. mDirtyFlags records whether a rebind is pending, but
 * the layout has no variables or expressions, so executeBindings only clears it.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class AppWidgetCh4ThresholdSettingsBindingImpl extends AppWidgetCh4ThresholdSettingsBinding {

    /**
     * null: this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.input_methane, 2);
        sViewsWithIds.put(R.id.sw_methane, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppWidgetCh4ThresholdSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at index 0 and the three id'd views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppWidgetCh4ThresholdSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.galsatro.captain.ui.widget.ClickWidget) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root view is kept as a LinearLayout; the cast fails if the layout root is another
        // type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        // Marks the binding dirty: mDirtyFlags becomes 1, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps reads and writes of the 64-bit flag whole across threads.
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
        // The layout declares no variables, so nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed up is 0), so no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flag is all that marks the rebind done.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set when the field is initialised; the constructor then narrows it to 1
     * through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
