/*
 * Builds the safe setting binding from an inflated view tree. Thirteen view ids map to numbered
 * slots, mapBindings fills a fourteen-slot array from the tree, and the private constructor casts
 * each slot into the parent's fields, including the root at slot 0. No variables or expressions
 * are declared, so the dirty flag only records that a rebind was requested.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class FragmentSafeSettingBindingImpl extends FragmentSafeSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 13 and the root takes slot 0, which gives the size 14 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.rt_height_title, 2);
        sViewsWithIds.put(R.id.input_rt_height, 3);
        sViewsWithIds.put(R.id.modify, 4);
        sViewsWithIds.put(R.id.divider_modify, 5);
        sViewsWithIds.put(R.id.limit_height_title, 6);
        sViewsWithIds.put(R.id.input_limit_height, 7);
        sViewsWithIds.put(R.id.modify_limit, 8);
        sViewsWithIds.put(R.id.divider_modify_limit, 9);
        sViewsWithIds.put(R.id.input_limit_distance, 10);
        sViewsWithIds.put(R.id.loss_ctrl_title, 11);
        sViewsWithIds.put(R.id.select_widget, 12);
        sViewsWithIds.put(R.id.divider_select_widget, 13);
    }

    public FragmentSafeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSafeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared type. If the view found at that id has another type,
        // the cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (com.galsatro.captain.ui.widget.safe.CH4DistanceLimitWidget) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.galsatro.captain.ui.widget.SelectWidget) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // rootView is slot 0 cast above, so clearing its tag removes the framework's marker from
        // the same view the parent field holds.
        this.rootView.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag is 0x1, so this marks everything dirty. requestRebind schedules
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // There is nothing to evaluate, so binding only resets the flags, which makes
            // hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
