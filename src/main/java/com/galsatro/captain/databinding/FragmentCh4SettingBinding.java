/*
 * Declares typed references to the three views of the ch4 settings layout, two TextCell views and
 * a ScrollView, plus a bindable OtherSettingFragmentViewModel variable. The view model is kept in
 * mViewmodel, read through getViewmodel and written through setViewmodel, which a subclass
 * implements. The static inflate and bind methods create or attach a binding for
 * R.layout.fragment_ch4_setting through the data binding library, with the shorter overloads
 * filling in the default component.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.galsatro.captain.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCh4SettingBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final dji.v5.ux.core.base.TextCell chInfo;
    @NonNull
    public final dji.v5.ux.core.base.TextCell enterConfig;
    @NonNull
    public final android.widget.ScrollView scrollView;
    // variables
    @Bindable
    protected com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel mViewmodel;

    /**
     * Views arrive in field order: chInfo, enterConfig, scrollView.
     */
    protected FragmentCh4SettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , dji.v5.ux.core.base.TextCell chInfo
        , dji.v5.ux.core.base.TextCell enterConfig
        , android.widget.ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chInfo = chInfo;
        this.enterConfig = enterConfig;
        this.scrollView = scrollView;
    }
    // variable getters
    @Nullable
    public com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel getViewmodel() {
        // Returns whatever setViewmodel last stored, or null if it was never called.
        return mViewmodel;
    }

    // variable setters
    public abstract void setViewmodel(@Nullable com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel Viewmodel);

    @NonNull
    public static FragmentCh4SettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Default-component variant; with attachToRoot true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static FragmentCh4SettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_ch4_setting and returns the binding created for it, passing the
        // component through.
        return androidx.databinding.ViewDataBinding.<FragmentCh4SettingBinding>inflateInternal(inflater, R.layout.fragment_ch4_setting, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCh4SettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static FragmentCh4SettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attach.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static FragmentCh4SettingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static FragmentCh4SettingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Attaches a binding to an existing view of this layout.
        return (FragmentCh4SettingBinding)bind(component, view, R.layout.fragment_ch4_setting);
    }


}
