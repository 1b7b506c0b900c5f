/*
 * Abstract binding for the photo size setting layout, holding a SelectWidget and a title TextView
 * as public final fields. The constructor just stores the views, which a subclass locates in the
 * tree. The static inflate overloads create the tree from
 * R.layout.app_widget_ch4_photo_size_setting with or without a parent, the bind overloads wrap a
 * tree already inflated, and the overloads without a component use the default from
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

public abstract class AppWidgetCh4PhotoSizeSettingBinding extends ViewDataBinding {
  @NonNull
  public final SelectWidget swPhotoSize;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is forwarded to the superclass as the number of observable fields to track;
   * both views are stored exactly as given.
   */
  protected AppWidgetCh4PhotoSizeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SelectWidget swPhotoSize, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swPhotoSize = swPhotoSize;
    this.title = title;
  }

  /**
   * Inflates under the given parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static AppWidgetCh4PhotoSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetCh4PhotoSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in this call, which selects this layout's resource and returns the
    // matching binding subclass.
    return ViewDataBinding.<AppWidgetCh4PhotoSizeSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_photo_size_setting, root, attachToRoot, component);
  }

  @NonNull
  public static AppWidgetCh4PhotoSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetCh4PhotoSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4PhotoSizeSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_photo_size_setting, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout rather than inflating a new one.
   */
  public static AppWidgetCh4PhotoSizeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetCh4PhotoSizeSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views from this layout; the binding returned for any other layout is
    // of a different class and fails the cast.
    return (AppWidgetCh4PhotoSizeSettingBinding)bind(component, view, R.layout.app_widget_ch4_photo_size_setting);
  }
}
