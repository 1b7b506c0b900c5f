/*
 * Holds typed references to the five views of the widget_follow_surface layout. Its factory
 * methods build the binding either by inflating that layout or by attaching to a view already
 * inflated from it. Each non-deprecated factory only adds DataBindingUtil's default component and
 * delegates to its deprecated overload, which passes R.layout.widget_follow_surface to the data
 * binding library. The constructor is protected, so instances come from a subclass that supplies
 * the views it located.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.suke.widget.SwitchButton;

public abstract class WidgetFollowSurfaceBinding extends ViewDataBinding {

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView dsmFileCount;

  @NonNull
  public final ConstraintLayout dsmFileSelectLayout;

  @NonNull
  public final SwitchButton enableFollowSurface;

  @NonNull
  public final TextView followSurfaceTips;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields to track. The five
   * views are stored exactly as given and are never reassigned.
   */
  protected WidgetFollowSurfaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, TextView dsmFileCount, ConstraintLayout dsmFileSelectLayout,
      SwitchButton enableFollowSurface, TextView followSurfaceTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.dsmFileCount = dsmFileCount;
    this.dsmFileSelectLayout = dsmFileSelectLayout;
    this.enableFollowSurface = enableFollowSurface;
    this.followSurfaceTips = followSurfaceTips;
  }

  @NonNull
  public static WidgetFollowSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters, and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFollowSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetFollowSurfaceBinding>inflateInternal(inflater, R.layout.widget_follow_surface, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetFollowSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFollowSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the returned root has no parent and no parent-derived
    // layout parameters.
    return ViewDataBinding.<WidgetFollowSurfaceBinding>inflateInternal(inflater, R.layout.widget_follow_surface, null, false, component);
  }

  public static WidgetFollowSurfaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetFollowSurfaceBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view tree instead of inflating a new one, and casts the library's result
    // to this type.
    return (WidgetFollowSurfaceBinding)bind(component, view, R.layout.widget_follow_surface);
  }
}
