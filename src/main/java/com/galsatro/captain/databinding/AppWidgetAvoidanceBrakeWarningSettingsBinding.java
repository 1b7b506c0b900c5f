/*
 * Abstract binding for the avoidance brake and warning settings layout. It exposes eight views as
 * public final fields: a SwitchButton with its title, and for each of the brake and warning
 * distances a title, a SeekBar and an EditText. The constructor only stores them; views are filled
 * in by a subclass that finds them in the tree. The static inflate overloads build the tree from
 * R.layout.app_widget_avoidance_brake_warning_settings with or without a parent, the bind
 * overloads wrap a tree already inflated, and the overloads without a component use the default
 * from DataBindingUtil.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.suke.widget.SwitchButton;

public abstract class AppWidgetAvoidanceBrakeWarningSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView brakeDistanceTitle;

  @NonNull
  public final SwitchButton enableBrake;

  @NonNull
  public final TextView enableBrakeTitle;

  @NonNull
  public final EditText inputBrake;

  @NonNull
  public final EditText inputWarn;

  @NonNull
  public final SeekBar sbBrakeDistance;

  @NonNull
  public final SeekBar sbWarnDistance;

  @NonNull
  public final TextView warnDistanceTitle;

  /**
   * _localFieldCount is passed through to the superclass as the number of observable fields this
   * binding can track; the views are stored as given with no checks.
   */
  protected AppWidgetAvoidanceBrakeWarningSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView brakeDistanceTitle, SwitchButton enableBrake,
      TextView enableBrakeTitle, EditText inputBrake, EditText inputWarn, SeekBar sbBrakeDistance,
      SeekBar sbWarnDistance, TextView warnDistanceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brakeDistanceTitle = brakeDistanceTitle;
    this.enableBrake = enableBrake;
    this.enableBrakeTitle = enableBrakeTitle;
    this.inputBrake = inputBrake;
    this.inputWarn = inputWarn;
    this.sbBrakeDistance = sbBrakeDistance;
    this.sbWarnDistance = sbWarnDistance;
    this.warnDistanceTitle = warnDistanceTitle;
  }

  /**
   * Inflates under the given parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static AppWidgetAvoidanceBrakeWarningSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetAvoidanceBrakeWarningSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate overload ends in this call, which chooses this layout's resource and returns
    // the matching binding subclass.
    return ViewDataBinding.<AppWidgetAvoidanceBrakeWarningSettingsBinding>inflateInternal(inflater, R.layout.app_widget_avoidance_brake_warning_settings, root, attachToRoot, component);
  }

  @NonNull
  public static AppWidgetAvoidanceBrakeWarningSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetAvoidanceBrakeWarningSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AppWidgetAvoidanceBrakeWarningSettingsBinding>inflateInternal(inflater, R.layout.app_widget_avoidance_brake_warning_settings, null, false, component);
  }

  /**
   * Creates a binding for a view tree already inflated from this layout rather than inflating a
   * new one.
   */
  public static AppWidgetAvoidanceBrakeWarningSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetAvoidanceBrakeWarningSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views from this layout; the binding returned for any other layout is
    // of a different class and fails the cast.
    return (AppWidgetAvoidanceBrakeWarningSettingsBinding)bind(component, view, R.layout.app_widget_avoidance_brake_warning_settings);
  }
}
