/*
 * Exposes four TextViews of the widget_mission_overview_bar layout: estimatedTime, length,
 * photoCount and waypointCount. Static inflate methods create the binding from
 * R.layout.widget_mission_overview_bar, and bind methods attach it to a tree already made from
 * that layout. The non-deprecated overloads supply DataBindingUtil's default component and
 * delegate to the deprecated overloads, which call ViewDataBinding.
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

public abstract class WidgetMissionOverviewBarBinding extends ViewDataBinding {

  @NonNull
  public final TextView estimatedTime;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final TextView waypointCount;

  /**
   * After the base constructor takes _localFieldCount, the four text views are stored in their
   * fields in the order given.
   */
  protected WidgetMissionOverviewBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView estimatedTime, TextView length, TextView photoCount,
      TextView waypointCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.estimatedTime = estimatedTime;
    this.length = length;
    this.photoCount = photoCount;
    this.waypointCount = waypointCount;
  }

  @NonNull
  public static WidgetMissionOverviewBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the bar to root. False uses root only to size the new layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetMissionOverviewBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetMissionOverviewBarBinding>inflateInternal(inflater, R.layout.widget_mission_overview_bar, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetMissionOverviewBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The deprecated overload reached from here passes a null parent and false, so the returned
    // bar is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetMissionOverviewBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetMissionOverviewBarBinding>inflateInternal(inflater, R.layout.widget_mission_overview_bar, null, false, component);
  }

  public static WidgetMissionOverviewBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetMissionOverviewBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over an existing view of this layout rather than inflating, then casts
    // the result.
    return (WidgetMissionOverviewBarBinding)bind(component, view, R.layout.widget_mission_overview_bar);
  }
}
