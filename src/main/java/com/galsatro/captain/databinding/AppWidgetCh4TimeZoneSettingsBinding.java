/*
 * Gives typed access to the views of the app_widget_ch4_time_zone_settings layout: a Button
 * submitTimezone, an AppCompatSpinner timeZone and a title text. Instances come from the static
 * inflate overloads, which create the views, or from bind, which wraps a view inflated earlier.
 * Overloads without a component argument add DataBindingUtil's default component and delegate to
 * the longer ones. The three view fields are final and set once in the constructor.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

/**
 * Abstract: the data binding library supplies the concrete subclass when the layout is inflated or
 * bound.
 */
public abstract class AppWidgetCh4TimeZoneSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button submitTimezone;

  @NonNull
  public final AppCompatSpinner timeZone;

  @NonNull
  public final TextView timeZoneTitle;

  /**
   * The views are stored as given, so each argument must be the matching view from the same layout
   * root.
   */
  protected AppWidgetCh4TimeZoneSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitTimezone, AppCompatSpinner timeZone,
      TextView timeZoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitTimezone = submitTimezone;
    this.timeZone = timeZone;
    this.timeZoneTitle = timeZoneTitle;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static AppWidgetCh4TimeZoneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null and is passed to ViewDataBinding unchanged.
   */
  @NonNull
  @Deprecated
  public static AppWidgetCh4TimeZoneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4TimeZoneSettingsBinding>inflateInternal(inflater, R.layout.app_widget_ch4_time_zone_settings, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root is detached and gets no container layout parameters.
   */
  @NonNull
  public static AppWidgetCh4TimeZoneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetCh4TimeZoneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4TimeZoneSettingsBinding>inflateInternal(inflater, R.layout.app_widget_ch4_time_zone_settings, null, false, component);
  }

  /**
   * The view must come from app_widget_ch4_time_zone_settings, since the result is cast to this
   * binding type.
   */
  public static AppWidgetCh4TimeZoneSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetCh4TimeZoneSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppWidgetCh4TimeZoneSettingsBinding)bind(component, view, R.layout.app_widget_ch4_time_zone_settings);
  }
}
