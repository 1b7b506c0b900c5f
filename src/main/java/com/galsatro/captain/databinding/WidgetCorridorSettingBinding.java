/*
 * Gives typed access to sixteen views of the widget_corridor_setting layout: an EditText name
 * field, five mission setting widgets, a FollowSurfaceWidget, and title, value and divider views
 * for waypoint type, lost control and end action. It declares no bindings of its own; a subclass
 * passes the views to the constructor, which only stores them. Callers obtain an instance through
 * the static inflate overloads, which all reach inflateInternal with that layout id, or through
 * bind on an existing view. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.galsatro.captain.ui.widget.FollowSurfaceWidget;
import com.galsatro.captain.ui.widget.mission.MissionCorridorWidthSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionLineSpaceSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionSafetyHeightSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget;

public abstract class WidgetCorridorSettingBinding extends ViewDataBinding {
  /**
   * Typed as EditText, so the entered text can be read from it without a cast.
   */
  @NonNull
  public final EditText airlineName;

  @NonNull
  public final MissionCorridorWidthSettingWidget corridorWidthWidget;

  /**
   * The three divider fields are plain View, so only base View properties such as visibility are
   * reachable without a cast.
   */
  @NonNull
  public final View dividerEndAction;

  @NonNull
  public final View dividerLostControl;

  @NonNull
  public final View dividerWaypointType;

  @NonNull
  public final TextView endActionTitle;

  @NonNull
  public final FollowSurfaceWidget followSurface;

  @NonNull
  public final MissionHeightSettingWidget heightWidget;

  @NonNull
  public final MissionLineSpaceSettingWidget lineSpaceWidget;

  @NonNull
  public final TextView lostControlTitle;

  @NonNull
  public final MissionSafetyHeightSettingWidget safetyHeightWidget;

  @NonNull
  public final MissionSpeedSettingWidget speedWidget;

  @NonNull
  public final TextView tvEndAction;

  @NonNull
  public final TextView tvLostControl;

  @NonNull
  public final TextView tvWaypointType;

  @NonNull
  public final TextView waypointTypeTitle;

  /**
   * Arguments follow the alphabetical order of the field names, not the slot order used in
   * WidgetCorridorSettingBindingImpl, so a subclass must match each view to its parameter by name
   * and type.
   */
  protected WidgetCorridorSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText airlineName,
      MissionCorridorWidthSettingWidget corridorWidthWidget, View dividerEndAction,
      View dividerLostControl, View dividerWaypointType, TextView endActionTitle,
      FollowSurfaceWidget followSurface, MissionHeightSettingWidget heightWidget,
      MissionLineSpaceSettingWidget lineSpaceWidget, TextView lostControlTitle,
      MissionSafetyHeightSettingWidget safetyHeightWidget, MissionSpeedSettingWidget speedWidget,
      TextView tvEndAction, TextView tvLostControl, TextView tvWaypointType,
      TextView waypointTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineName = airlineName;
    this.corridorWidthWidget = corridorWidthWidget;
    this.dividerEndAction = dividerEndAction;
    this.dividerLostControl = dividerLostControl;
    this.dividerWaypointType = dividerWaypointType;
    this.endActionTitle = endActionTitle;
    this.followSurface = followSurface;
    this.heightWidget = heightWidget;
    this.lineSpaceWidget = lineSpaceWidget;
    this.lostControlTitle = lostControlTitle;
    this.safetyHeightWidget = safetyHeightWidget;
    this.speedWidget = speedWidget;
    this.tvEndAction = tvEndAction;
    this.tvLostControl = tvLostControl;
    this.tvWaypointType = tvWaypointType;
    this.waypointTypeTitle = waypointTypeTitle;
  }

  @NonNull
  public static WidgetCorridorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetCorridorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag pass straight through; with attachToRoot true the inflated hierarchy
    // joins root.
    return ViewDataBinding.<WidgetCorridorSettingBinding>inflateInternal(inflater, R.layout.widget_corridor_setting, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetCorridorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetCorridorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller adds the returned root view itself.
    return ViewDataBinding.<WidgetCorridorSettingBinding>inflateInternal(inflater, R.layout.widget_corridor_setting, null, false, component);
  }

  public static WidgetCorridorSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCorridorSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from widget_corridor_setting.
    return (WidgetCorridorSettingBinding)bind(component, view, R.layout.widget_corridor_setting);
  }
}
