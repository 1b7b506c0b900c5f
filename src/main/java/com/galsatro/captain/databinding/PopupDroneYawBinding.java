/*
 * Holds the three text views of the popup_drone_yaw layout and provides static inflate and bind
 * factories that return this typed binding. Overloads without a component argument pass the
 * default component from DataBindingUtil and delegate to the deprecated overload that takes one.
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

public abstract class PopupDroneYawBinding extends ViewDataBinding {
  @NonNull
  public final TextView airline;

  @NonNull
  public final TextView manual;

  @NonNull
  public final TextView waypoint;

  /**
   * Assigns the views supplied by a subclass, so the parameter order has to follow the order in
   * which that subclass passes its views.
   */
  protected PopupDroneYawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView airline, TextView manual, TextView waypoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airline = airline;
    this.manual = manual;
    this.waypoint = waypoint;
  }

  @NonNull
  public static PopupDroneYawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDroneYawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id popup_drone_yaw selects what is inflated; the root and attachToRoot are
    // handled as in LayoutInflater, where false means the caller attaches the view.
    return ViewDataBinding.<PopupDroneYawBinding>inflateInternal(inflater, R.layout.popup_drone_yaw, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDroneYawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDroneYawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view is created on its own
    // without parent layout parameters.
    return ViewDataBinding.<PopupDroneYawBinding>inflateInternal(inflater, R.layout.popup_drone_yaw, null, false, component);
  }

  @NonNull
  public static PopupDroneYawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDroneYawBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as a popup_drone_yaw layout and casts the returned binding to this
    // type.
    return (PopupDroneYawBinding)bind(component, view, R.layout.popup_drone_yaw);
  }
}
