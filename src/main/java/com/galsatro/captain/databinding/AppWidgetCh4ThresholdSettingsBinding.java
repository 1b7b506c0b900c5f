/*
 * Gives typed access to the views of the app_widget_ch4_threshold_settings layout: an EditText
 * inputMethane, a ClickWidget swMethane and a title text. The static inflate overloads create the
 * view tree and bind wraps one that already exists; the short overloads add the default component
 * and delegate. AppWidgetCh4ThresholdSettingsBindingImpl is the concrete subclass in this
 * document: it locates the three views and hands them to the constructor here.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.ClickWidget;

/**
 * Abstract, so the layout can be bound without callers knowing the concrete class.
 */
public abstract class AppWidgetCh4ThresholdSettingsBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputMethane;

  @NonNull
  public final ClickWidget swMethane;

  @NonNull
  public final TextView title;

  /**
   * AppWidgetCh4ThresholdSettingsBindingImpl passes 0 local fields and the views from binding
   * slots 2, 3 and 1, in this argument order.
   */
  protected AppWidgetCh4ThresholdSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText inputMethane, ClickWidget swMethane, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputMethane = inputMethane;
    this.swMethane = swMethane;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only provides layout parameters; with true the view is also
   * added to root.
   */
  @NonNull
  public static AppWidgetCh4ThresholdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is accepted and passed through to ViewDataBinding unchanged.
   */
  @NonNull
  @Deprecated
  public static AppWidgetCh4ThresholdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4ThresholdSettingsBinding>inflateInternal(inflater, R.layout.app_widget_ch4_threshold_settings, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is detached and has no container layout parameters.
   */
  @NonNull
  public static AppWidgetCh4ThresholdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetCh4ThresholdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4ThresholdSettingsBinding>inflateInternal(inflater, R.layout.app_widget_ch4_threshold_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from app_widget_ch4_threshold_settings; the result is cast to
   * this type.
   */
  public static AppWidgetCh4ThresholdSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetCh4ThresholdSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppWidgetCh4ThresholdSettingsBinding)bind(component, view, R.layout.app_widget_ch4_threshold_settings);
  }
}
