/*
 * Gives typed access to the two views of the app_widget_ch4_video_resolution_setting layout, a
 * SelectWidget swVideoResolution and a title text. Callers get an instance through the static
 * inflate overloads, which create the view tree, or through bind, which wraps a view inflated
 * earlier. Overloads without a component argument add DataBindingUtil's default component, which
 * may be null, and delegate to the longer ones.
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
 * Abstract: the concrete subclass comes from the data binding library when the layout is inflated
 * or bound.
 */
public abstract class AppWidgetCh4VideoResolutionSettingBinding extends ViewDataBinding {
  @NonNull
  public final SelectWidget swVideoResolution;

  @NonNull
  public final TextView title;

  /**
   * Both views are stored once in final fields and stay the same for the life of the binding.
   */
  protected AppWidgetCh4VideoResolutionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SelectWidget swVideoResolution, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swVideoResolution = swVideoResolution;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view stays detached.
   */
  @NonNull
  public static AppWidgetCh4VideoResolutionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id and the component, possibly null, to ViewDataBinding.inflateInternal.
   */
  @NonNull
  @Deprecated
  public static AppWidgetCh4VideoResolutionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4VideoResolutionSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_video_resolution_setting, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static AppWidgetCh4VideoResolutionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetCh4VideoResolutionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4VideoResolutionSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_video_resolution_setting, null, false, component);
  }

  /**
   * Works only on a view inflated from app_widget_ch4_video_resolution_setting, since the result
   * is cast to this type.
   */
  public static AppWidgetCh4VideoResolutionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetCh4VideoResolutionSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppWidgetCh4VideoResolutionSettingBinding)bind(component, view, R.layout.app_widget_ch4_video_resolution_setting);
  }
}
