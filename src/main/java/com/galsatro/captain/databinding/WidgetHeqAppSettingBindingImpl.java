/*
 * Builds the concrete binding for widget_heq_app_setting, which has no variables. sViewsWithIds
 * gives each of eleven view ids a slot from 1 to 11, mapBindings fills a twelve-slot array from
 * the root, and the private constructor casts each slot to its field's type. From then on, only
 * mDirtyFlags changes: invalidateAll sets it and calls requestRebind, executeBindings zeroes it
 * without touching any view, and hasPendingBindings reports whether it is non-zero. Every read and
 * write of the flag takes the lock on this instance.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class WidgetHeqAppSettingBindingImpl extends WidgetHeqAppSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left out of the table because the private constructor reads the root
        // ConstraintLayout from it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_tab, 1);
        sViewsWithIds.put(R.id.others_tab, 2);
        sViewsWithIds.put(R.id.server_tab, 3);
        sViewsWithIds.put(R.id.battery_tab, 4);
        sViewsWithIds.put(R.id.safe_tab, 5);
        sViewsWithIds.put(R.id.rc_tab, 6);
        sViewsWithIds.put(R.id.gimbal_tab, 7);
        sViewsWithIds.put(R.id.avoid_tab, 8);
        sViewsWithIds.put(R.id.rtk_tab, 9);
        sViewsWithIds.put(R.id.device_tab, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetHeqAppSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the root plus the eleven mapped ids. Adding a view to the table means
        // raising this count to its new slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WidgetHeqAppSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order. For example, avoid_tab has slot 8
        // and becomes avoidTab, while viewPager has slot 11 and is passed last as the pager.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.galsatro.captain.ui.widget.HEQNoScrollViewPager) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisers have already set mDirtyFlags to all ones, so this call replaces that
        // with 0x1 and schedules the first rebind.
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
        // No layout variables are declared, so the argument is dropped and true comes back for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports no change, since with a local field count of 0 no observable is
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock keeps it consistent with the check in
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
