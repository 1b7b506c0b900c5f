/*
 * Gives typed access to the two views of the app_widget_switch_settings layout, a SwitchButton and
 * a title text. Instances come from the static inflate overloads, which create the views, or from
 * bind, which wraps a view inflated earlier. Overloads without a component argument add
 * DataBindingUtil's default component and then delegate to the longer ones, which hand the layout
 * id to ViewDataBinding.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.suke.widget.SwitchButton;

/**
 * Abstract: the data binding library provides the concrete subclass at inflate or bind time.
 */
public abstract class AppWidgetCh4SwitchSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView title;

  /**
   * Stores both views once; they stay the same for the life of the binding.
   */
  protected AppWidgetCh4SwitchSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton switchBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchBtn = switchBtn;
    this.title = title;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false it is left detached.
   */
  @NonNull
  public static AppWidgetCh4SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetCh4SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4SwitchSettingsBinding>inflateInternal(inflater, R.layout.app_widget_ch4_switch_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout parameters come from a container.
   */
  @NonNull
  public static AppWidgetCh4SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetCh4SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4SwitchSettingsBinding>inflateInternal(inflater, R.layout.app_widget_ch4_switch_settings, null, false, component);
  }

  /**
   * The given view must have been inflated from app_widget_ch4_switch_settings, since the result
   * is cast to this type.
   */
  public static AppWidgetCh4SwitchSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetCh4SwitchSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppWidgetCh4SwitchSettingsBinding)bind(component, view, R.layout.app_widget_ch4_switch_settings);
  }
}
