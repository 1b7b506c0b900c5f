/*
 * Gives typed access to the clear, style and zoom image views of the widget_map_tool layout. Its
 * static methods build the binding by inflating R.layout.widget_map_tool or by binding to a tree
 * made from it. The shorter overloads only add DataBindingUtil's default component before calling
 * their deprecated counterparts.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class WidgetMapToolBinding extends ViewDataBinding {

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView style;

  @NonNull
  public final ImageView zoom;

  /**
   * The views are stored as passed in, so whatever subclass calls this must supply them in clear,
   * style, zoom order.
   */
  protected WidgetMapToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clear, ImageView style, ImageView zoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.style = style;
    this.zoom = zoom;
  }

  @NonNull
  public static WidgetMapToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tool row is added to root. With false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetMapToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetMapToolBinding>inflateInternal(inflater, R.layout.widget_map_tool, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetMapToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetMapToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<WidgetMapToolBinding>inflateInternal(inflater, R.layout.widget_map_tool, null, false, component);
  }

  public static WidgetMapToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetMapToolBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree from this layout instead of inflating, and casts the result to this
    // type.
    return (WidgetMapToolBinding)bind(component, view, R.layout.widget_map_tool);
  }
}
