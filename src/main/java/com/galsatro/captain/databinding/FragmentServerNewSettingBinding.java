/*
 * Binds the fragment_server_new_setting layout, whose only named view is a root ScrollView. It
 * also carries one bindable variable that holds an OtherSettingFragmentViewModel. The subclass
 * implements setViewmodel and writes the protected field that getViewmodel reads. The static
 * inflate and bind methods delegate to ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil's default.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel;

public abstract class FragmentServerNewSettingBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  /**
   * This field is null until setViewmodel runs. It is protected so the subclass's setter can write
   * it.
   */
  @Bindable
  protected OtherSettingFragmentViewModel mViewmodel;

  protected FragmentServerNewSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
  }

  /**
   * The subclass implements this and also routes setVariable calls for this variable to it.
   */
  public abstract void setViewmodel(@Nullable OtherSettingFragmentViewModel viewmodel);

  /**
   * Returns the last value passed to setViewmodel, or null if none has been set.
   */
  @Nullable
  public OtherSettingFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated views are added to root. Otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentServerNewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServerNewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServerNewSettingBinding>inflateInternal(inflater, R.layout.fragment_server_new_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static FragmentServerNewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServerNewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServerNewSettingBinding>inflateInternal(inflater, R.layout.fragment_server_new_setting, null, false, component);
  }

  /**
   * The view must come from fragment_server_new_setting, because the overload below casts the
   * binding found for that layout id.
   */
  @NonNull
  public static FragmentServerNewSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServerNewSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentServerNewSettingBinding)bind(component, view, R.layout.fragment_server_new_setting);
  }
}
