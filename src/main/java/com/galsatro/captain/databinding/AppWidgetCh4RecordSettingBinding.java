/*
 * Gives typed access to the views of the app_widget_ch4_record_setting layout: a divider, two
 * title texts and two SelectWidget controls. Callers get an instance by inflating the layout
 * through one of the static inflate overloads, or by wrapping an already inflated view with bind.
 * The shorter overloads only add the default binding component and delegate to the longer ones,
 * which hand the layout id to ViewDataBinding. Each view field is set once in the constructor and
 * is final, so it always points at the same view.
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

/**
 * Abstract: the data binding library picks the concrete subclass when the layout is inflated or
 * bound.
 */
public abstract class AppWidgetCh4RecordSettingBinding extends ViewDataBinding {
  @NonNull
  public final View dividerSwLength;

  @NonNull
  public final TextView lengthTitle;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final SelectWidget swLength;

  @NonNull
  public final SelectWidget swMode;

  /**
   * The views are stored as given, so a caller must pass each one in the declared order; swLength
   * and swMode share a type, and a swap would compile without complaint.
   */
  protected AppWidgetCh4RecordSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerSwLength, TextView lengthTitle, TextView modeTitle,
      SelectWidget swLength, SelectWidget swMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerSwLength = dividerSwLength;
    this.lengthTitle = lengthTitle;
    this.modeTitle = modeTitle;
    this.swLength = swLength;
    this.swMode = swMode;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static AppWidgetCh4RecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetCh4RecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4RecordSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_record_setting, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the inflated root is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static AppWidgetCh4RecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetCh4RecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4RecordSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_record_setting, null, false, component);
  }

  /**
   * The view must already come from app_widget_ch4_record_setting, because the result is cast to
   * this binding type.
   */
  public static AppWidgetCh4RecordSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetCh4RecordSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppWidgetCh4RecordSettingBinding)bind(component, view, R.layout.app_widget_ch4_record_setting);
  }
}
