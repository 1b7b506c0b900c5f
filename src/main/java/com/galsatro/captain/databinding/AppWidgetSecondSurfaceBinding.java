/*
 * Holds typed references to the two id-tagged views of the app_widget_second_surface layout: a
 * primary flight display widget and a TextureView for video. The protected constructor stores them
 * in final fields. The static inflate and bind overloads reach ViewDataBinding's inflateInternal
 * or bind with this layout id, and the overloads without a component supply DataBindingUtil's
 * default one.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

import dji.v5.ux.core.widget.hsi.PrimaryFlightDisplayWidget;

public abstract class AppWidgetSecondSurfaceBinding extends ViewDataBinding {
  @NonNull
  public final PrimaryFlightDisplayWidget primaryFlightDisplay;

  /**
   * Unlike the main surface binding's SurfaceView, this field of the same name is a TextureView,
   * so code shared between the two must handle both types.
   */
  @NonNull
  public final TextureView surface;

  protected AppWidgetSecondSurfaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PrimaryFlightDisplayWidget primaryFlightDisplay,
      TextureView surface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryFlightDisplay = primaryFlightDisplay;
    this.surface = surface;
  }

  @NonNull
  public static AppWidgetSecondSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetSecondSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent of the new tree or only supplies layout
    // parameters for its top view.
    return ViewDataBinding.<AppWidgetSecondSurfaceBinding>inflateInternal(inflater, R.layout.app_widget_second_surface, root, attachToRoot, component);
  }

  @NonNull
  public static AppWidgetSecondSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetSecondSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so placing the tree is left to the caller.
    return ViewDataBinding.<AppWidgetSecondSurfaceBinding>inflateInternal(inflater, R.layout.app_widget_second_surface, null, false, component);
  }

  public static AppWidgetSecondSurfaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetSecondSurfaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a tree already inflated from this layout instead of building a new one, and casts the
    // result to this type.
    return (AppWidgetSecondSurfaceBinding)bind(component, view, R.layout.app_widget_second_surface);
  }
}
