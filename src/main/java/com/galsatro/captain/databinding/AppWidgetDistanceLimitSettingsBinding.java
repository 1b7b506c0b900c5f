/*
 * Gives typed access to the views of the app_widget_distance_limit_settings layout: a
 * DistanceLimitSettingCellWidget, a SwitchButton and a title text. An instance comes from the
 * static inflate overloads, which create the view tree, or from bind, which wraps a view inflated
 * earlier. The short overloads fill in DataBindingUtil's default component and delegate to the
 * longer ones, which pass the layout id to ViewDataBinding. Each view is held in a final field set
 * once in the constructor.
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
import com.galsatro.captain.ui.widget.safe.DistanceLimitSettingCellWidget;
import com.suke.widget.SwitchButton;

/**
 * Abstract: the data binding library supplies the concrete subclass for this layout.
 */
public abstract class AppWidgetDistanceLimitSettingsBinding extends ViewDataBinding {
  @NonNull
  public final DistanceLimitSettingCellWidget distanceLimitWidget;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView title;

  /**
   * The views are stored as given, so each argument must be the matching view from the same root,
   * in the declared order.
   */
  protected AppWidgetDistanceLimitSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DistanceLimitSettingCellWidget distanceLimitWidget,
      SwitchButton switchBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceLimitWidget = distanceLimitWidget;
    this.switchBtn = switchBtn;
    this.title = title;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static AppWidgetDistanceLimitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null and is passed to ViewDataBinding unchanged.
   */
  @NonNull
  @Deprecated
  public static AppWidgetDistanceLimitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppWidgetDistanceLimitSettingsBinding>inflateInternal(inflater, R.layout.app_widget_distance_limit_settings, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is detached and has no container layout parameters.
   */
  @NonNull
  public static AppWidgetDistanceLimitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetDistanceLimitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetDistanceLimitSettingsBinding>inflateInternal(inflater, R.layout.app_widget_distance_limit_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from app_widget_distance_limit_settings; the result is cast to
   * this binding type.
   */
  public static AppWidgetDistanceLimitSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetDistanceLimitSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppWidgetDistanceLimitSettingsBinding)bind(component, view, R.layout.app_widget_distance_limit_settings);
  }
}
