/*
 * Exposes three views of the widget_app_setting layout: a LinearLayout bar, a NavigationTabBar and
 * an HEQNoScrollViewPager. Static inflate overloads create the hierarchy through
 * ViewDataBinding.inflateInternal with that layout id, optionally under a parent, while bind
 * attaches to a view that already exists. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.HEQNoScrollViewPager;

import devlight.io.library.ntb.NavigationTabBar;

public abstract class WidgetAppSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final NavigationTabBar ntbTab;

  @NonNull
  public final HEQNoScrollViewPager viewPager;

  /**
   * Each view argument is stored unchanged in a final field, so these references stay fixed for
   * the life of the binding.
   */
  protected WidgetAppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBar, NavigationTabBar ntbTab, HEQNoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBar = llBar;
    this.ntbTab = ntbTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static WidgetAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach choice straight through; the deprecated overloads let
    // a caller pick a component instead of the default one.
    return ViewDataBinding.<WidgetAppSettingBinding>inflateInternal(inflater, R.layout.widget_app_setting, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned binding's root is not attached to any view group.
    return ViewDataBinding.<WidgetAppSettingBinding>inflateInternal(inflater, R.layout.widget_app_setting, null, false, component);
  }

  public static WidgetAppSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetAppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to widget_app_setting.
    return (WidgetAppSettingBinding)bind(component, view, R.layout.widget_app_setting);
  }
}
