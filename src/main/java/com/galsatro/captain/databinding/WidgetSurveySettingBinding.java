/*
 * Declares the view handles for the widget_survey_setting layout: an EditText, six custom setting
 * widgets, three pairs of TextViews and four divider Views. Callers get an instance either by
 * inflating the layout through an inflate overload or by binding a view already inflated from it.
 * They then reach the child views through the public final fields instead of looking them up by
 * id. The overloads that omit the component argument pass DataBindingUtil.getDefaultComponent().
 * Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.widget_survey_setting.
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
import com.galsatro.captain.ui.widget.mission.MissionAngleSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionLineSpaceSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionSafetyHeightSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget;

public abstract class WidgetSurveySettingBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so a binding keeps pointing at the views
   * of the one tree it was created for.
   */
  @NonNull
  public final EditText airlineName;

  @NonNull
  public final View dividerEndAction;

  @NonNull
  public final View dividerFollowSurface;

  @NonNull
  public final View dividerLostControl;

  @NonNull
  public final View dividerWaypointType;

  @NonNull
  public final TextView endActionTitle;

  /**
   * FollowSurfaceWidget comes from the ui.widget package, while the other five setting widgets
   * come from ui.widget.mission.
   */
  @NonNull
  public final FollowSurfaceWidget followSurface;

  @NonNull
  public final MissionHeightSettingWidget heightWidget;

  @NonNull
  public final MissionLineSpaceSettingWidget lineSpaceWidget;

  @NonNull
  public final TextView lostControlTitle;

  @NonNull
  public final MissionAngleSettingWidget missionAngle;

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
   * Parameters are ordered alphabetically by field name, not by position in the layout. The four
   * View and six TextView parameters accept any view of their type. A subclass that passes them
   * out of order would still compile but would wire the wrong views to these fields.
   */
  protected WidgetSurveySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText airlineName, View dividerEndAction, View dividerFollowSurface,
      View dividerLostControl, View dividerWaypointType, TextView endActionTitle,
      FollowSurfaceWidget followSurface, MissionHeightSettingWidget heightWidget,
      MissionLineSpaceSettingWidget lineSpaceWidget, TextView lostControlTitle,
      MissionAngleSettingWidget missionAngle, MissionSafetyHeightSettingWidget safetyHeightWidget,
      MissionSpeedSettingWidget speedWidget, TextView tvEndAction, TextView tvLostControl,
      TextView tvWaypointType, TextView waypointTypeTitle) {
    // The base class uses _localFieldCount to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineName = airlineName;
    this.dividerEndAction = dividerEndAction;
    this.dividerFollowSurface = dividerFollowSurface;
    this.dividerLostControl = dividerLostControl;
    this.dividerWaypointType = dividerWaypointType;
    this.endActionTitle = endActionTitle;
    this.followSurface = followSurface;
    this.heightWidget = heightWidget;
    this.lineSpaceWidget = lineSpaceWidget;
    this.lostControlTitle = lostControlTitle;
    this.missionAngle = missionAngle;
    this.safetyHeightWidget = safetyHeightWidget;
    this.speedWidget = speedWidget;
    this.tvEndAction = tvEndAction;
    this.tvLostControl = tvLostControl;
    this.tvWaypointType = tvWaypointType;
    this.waypointTypeTitle = waypointTypeTitle;
  }

  @NonNull
  public static WidgetSurveySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSurveySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates widget_survey_setting using root for layout params. The result is added to root
    // only when attachToRoot is true; with a null root there is nothing to attach to.
    return ViewDataBinding.<WidgetSurveySettingBinding>inflateInternal(inflater, R.layout.widget_survey_setting, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetSurveySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSurveySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false, so the returned root gets no layout
    // params from a parent.
    return ViewDataBinding.<WidgetSurveySettingBinding>inflateInternal(inflater, R.layout.widget_survey_setting, null, false, component);
  }

  public static WidgetSurveySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSurveySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a widget_survey_setting layout.
    return (WidgetSurveySettingBinding)bind(component, view, R.layout.widget_survey_setting);
  }
}
