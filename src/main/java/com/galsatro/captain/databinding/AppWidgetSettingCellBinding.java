/*
 * Gives typed access to the four views of the app_widget_setting_cell layout: a title label, a
 * value edit field, a modify button and a divider. The static inflate and bind methods pass that
 * layout id to ViewDataBinding, which creates the concrete binding. That binding fills these
 * fields through the protected constructor. The fields are final and never reassigned, so a holder
 * can keep the binding for as long as it keeps the view.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class AppWidgetSettingCellBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so only the general view API is available for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final AppCompatButton modify;

  @NonNull
  public final TextView title;

  /**
   * The views arrive in alphabetical field order (divider, inputValue, modify, title), and a
   * subclass must pass them in exactly that order.
   */
  protected AppWidgetSettingCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, EditText inputValue, AppCompatButton modify, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.inputValue = inputValue;
    this.modify = modify;
    this.title = title;
  }

  @NonNull
  public static AppWidgetSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil. Root may be null, in
    // which case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the null-root overload, both using
    // R.layout.app_widget_setting_cell.
    return ViewDataBinding.<AppWidgetSettingCellBinding>inflateInternal(inflater, R.layout.app_widget_setting_cell, root, attachToRoot, component);
  }

  @NonNull
  public static AppWidgetSettingCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the XML root layout parameters are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetSettingCellBinding>inflateInternal(inflater, R.layout.app_widget_setting_cell, null, false, component);
  }

  /**
   * Wraps an existing root view of app_widget_setting_cell instead of inflating a new one.
   */
  public static AppWidgetSettingCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetSettingCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is untyped for this layout id, so the result is cast to this class.
    return (AppWidgetSettingCellBinding)bind(component, view, R.layout.app_widget_setting_cell);
  }
}
