/*
 * Abstract binding for the settings layout, holding its vertical tab layout and tab pager as
 * public final fields. The static inflate overloads create the view tree from
 * R.layout.app_layout_settings, either under a given parent or with none, and the bind overloads
 * wrap a view tree that is already inflated. The overloads without a component use the default one
 * from DataBindingUtil.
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

import dji.v5.ux.core.ui.setting.taplayout.TabViewPager;
import dji.v5.ux.core.ui.setting.taplayout.VerticalTabLayout;

public abstract class AppLayoutSettingsBinding extends ViewDataBinding {
  @NonNull
  public final VerticalTabLayout settingVerticalTabLayout;

  @NonNull
  public final TabViewPager settingViewpager;

  protected AppLayoutSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalTabLayout settingVerticalTabLayout, TabViewPager settingViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingVerticalTabLayout = settingVerticalTabLayout;
    this.settingViewpager = settingViewpager;
  }

  /**
   * Inflates under the given parent and attaches to it only when attachToRoot is true.
   */
  @NonNull
  public static AppLayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppLayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, which selects this layout's resource and returns the matching
    // binding subclass.
    return ViewDataBinding.<AppLayoutSettingsBinding>inflateInternal(inflater, R.layout.app_layout_settings, root, attachToRoot, component);
  }

  @NonNull
  public static AppLayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppLayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppLayoutSettingsBinding>inflateInternal(inflater, R.layout.app_layout_settings, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static AppLayoutSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppLayoutSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to the settings layout; the binding returned for any other
    // layout is of a different class and fails the cast.
    return (AppLayoutSettingsBinding)bind(component, view, R.layout.app_layout_settings);
  }
}
