/*
 * Binds the ch4 settings layout: it maps three views, with the ScrollView root in slot 0 and the
 * two TextCell views found by id. It stores the view model handed to setViewmodel and runs the
 * usual dirty-flag cycle. No binding expression reads the view model, so executeBindings writes no
 * views and only clears the flags.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class FragmentCh4SettingBindingImpl extends FragmentCh4SettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * enter_config goes to slot 1 and ch_info to slot 2; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.enter_config, 1);
        sViewsWithIds.put(R.id.ch_info, 2);
    }

    public FragmentCh4SettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCh4SettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dji.v5.ux.core.base.TextCell) bindings[2]
            , (dji.v5.ux.core.base.TextCell) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            );
        // Gives the root ScrollView, which is also slot 0, a fixed string tag instead of clearing
        // its tag.
        this.scrollView.setTag("setting:multi_rc:flyc");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one set; executeBindings clears it without testing it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 8 is accepted and cast to OtherSettingFragmentViewModel; any other id
        // returns false.
        if (8 == variableId) {
            setViewmodel((com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel Viewmodel) {
        // Only stores the reference: no flag is set and no rebind is requested, since
        // executeBindings reads no variable.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings returns false from here on
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
