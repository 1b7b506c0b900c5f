/*
 * Provides creation entry points for the widget_dji_app_setting layout without exposing any child
 * view as a field. The inflate overloads go through ViewDataBinding.inflateInternal with that
 * layout id, either under a parent or detached, and bind wraps an existing view. Overloads lacking
 * a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class WidgetDjiAppSettingBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments, since the binding keeps no view references of its own.
   */
  protected WidgetDjiAppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WidgetDjiAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDjiAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's parent and attach flag pass through unchanged.
    return ViewDataBinding.<WidgetDjiAppSettingBinding>inflateInternal(inflater, R.layout.widget_dji_app_setting, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetDjiAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDjiAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: root is null and attachToRoot is false.
    return ViewDataBinding.<WidgetDjiAppSettingBinding>inflateInternal(inflater, R.layout.widget_dji_app_setting, null, false, component);
  }

  public static WidgetDjiAppSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetDjiAppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to widget_dji_app_setting.
    return (WidgetDjiAppSettingBinding)bind(component, view, R.layout.widget_dji_app_setting);
  }
}
