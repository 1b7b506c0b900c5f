/*
 * Abstract binding for a settings layout holding a title TextView and a SelectWidget as public
 * final fields. The constructor only stores the two views; filling them in is left to a subclass.
 * The static inflate overloads create the tree from
 * R.layout.app_widget_ch4_data_record_mode_setting with or without a parent, the bind overloads
 * wrap a tree already inflated, and the overloads that take no component pass the default from
 * DataBindingUtil.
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
import com.galsatro.captain.ui.widget.SelectWidget;

public abstract class AppWidgetCh4DataRecordModeSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView dataRecordModeTitle;

  @NonNull
  public final SelectWidget swDataRecordMode;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields it can track; the
   * two views are kept as given without checks.
   */
  protected AppWidgetCh4DataRecordModeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dataRecordModeTitle, SelectWidget swDataRecordMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataRecordModeTitle = dataRecordModeTitle;
    this.swDataRecordMode = swDataRecordMode;
  }

  /**
   * Inflates under the given parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static AppWidgetCh4DataRecordModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetCh4DataRecordModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends in this call, which chooses this layout's resource and returns
    // the matching binding subclass.
    return ViewDataBinding.<AppWidgetCh4DataRecordModeSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_data_record_mode_setting, root, attachToRoot, component);
  }

  @NonNull
  public static AppWidgetCh4DataRecordModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetCh4DataRecordModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4DataRecordModeSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_data_record_mode_setting, null, false, component);
  }

  /**
   * Builds a binding for a view tree already inflated from this layout instead of inflating a new
   * one.
   */
  public static AppWidgetCh4DataRecordModeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetCh4DataRecordModeSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views from this layout; the binding returned for any other layout is
    // of a different class and fails the cast.
    return (AppWidgetCh4DataRecordModeSettingBinding)bind(component, view, R.layout.app_widget_ch4_data_record_mode_setting);
  }
}
