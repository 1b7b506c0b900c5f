/*
 * Declares the view handles for the widget_waypoint_action_setting layout: one ImageView, three
 * RecyclerViews and four TextViews. An instance comes either from an inflate overload, which
 * inflates the layout and builds the binding, or from bind on a view already inflated from it.
 * Callers then use the public final fields directly instead of calling findViewById. The overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.widget_waypoint_action_setting.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.captain.R;

public abstract class WidgetWaypointActionSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView droneActionTitle;

  @NonNull
  public final TextView payloadActionTitle;

  /**
   * This class sets no adapter or layout manager on its three RecyclerViews.
   */
  @NonNull
  public final RecyclerView recyclerDroneAction;

  @NonNull
  public final RecyclerView recyclerPayload;

  @NonNull
  public final RecyclerView recyclerPayloadAction;

  @NonNull
  public final TextView selectPayloadTitle;

  @NonNull
  public final TextView title;

  /**
   * Arguments are ordered alphabetically by field name. The four TextView and three RecyclerView
   * parameters each take any view of their type, so a subclass passing them out of order would
   * compile but wire the wrong views.
   */
  protected WidgetWaypointActionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, TextView droneActionTitle,
      TextView payloadActionTitle, RecyclerView recyclerDroneAction, RecyclerView recyclerPayload,
      RecyclerView recyclerPayloadAction, TextView selectPayloadTitle, TextView title) {
    // The base class uses _localFieldCount to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.droneActionTitle = droneActionTitle;
    this.payloadActionTitle = payloadActionTitle;
    this.recyclerDroneAction = recyclerDroneAction;
    this.recyclerPayload = recyclerPayload;
    this.recyclerPayloadAction = recyclerPayloadAction;
    this.selectPayloadTitle = selectPayloadTitle;
    this.title = title;
  }

  @NonNull
  public static WidgetWaypointActionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetWaypointActionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses root for layout params and adds the result to it only when attachToRoot is true.
    return ViewDataBinding.<WidgetWaypointActionSettingBinding>inflateInternal(inflater, R.layout.widget_waypoint_action_setting, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetWaypointActionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetWaypointActionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached root that has no parent layout params.
    return ViewDataBinding.<WidgetWaypointActionSettingBinding>inflateInternal(inflater, R.layout.widget_waypoint_action_setting, null, false, component);
  }

  public static WidgetWaypointActionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetWaypointActionSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of a widget_waypoint_action_setting layout.
    return (WidgetWaypointActionSettingBinding)bind(component, view, R.layout.widget_waypoint_action_setting);
  }
}
