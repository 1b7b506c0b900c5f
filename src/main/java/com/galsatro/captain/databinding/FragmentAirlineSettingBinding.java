/*
 * Declares typed references to the airline setting layout's views, plus two bindable variables: an
 * AirlineViewModel and an AirlineSettingFragmentEvent. A subclass supplies every view through the
 * protected constructor and implements the two setters, while the getters return the stored
 * fields. The shorter inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads reach ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_airline_setting.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.AirlineSettingFragmentEvent;
import com.galsatro.captain.ui.viewmodel.AirlineViewModel;
import com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionSafetyHeightSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget;
import com.suke.widget.SwitchButton;

/**
 * Subclasses must implement setViewModel and setEvent, which store a value and trigger the rebind
 * that updates these views.
 */
public abstract class FragmentAirlineSettingBinding extends ViewDataBinding {
  @NonNull
  public final View dividerEndAction;

  @NonNull
  public final View dividerGimbal;

  @NonNull
  public final View dividerLostControl;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final View dividerWaypointType;

  @NonNull
  public final View dividerYaw;

  @NonNull
  public final TextView endActionTitle;

  @NonNull
  public final TextView gimbalTitle;

  @NonNull
  public final MissionHeightSettingWidget heightWidget;

  @NonNull
  public final TextView lostControlTitle;

  /**
   * A SwitchButton from com.suke.widget, not a platform switch, so its listener and state API come
   * from that library.
   */
  @NonNull
  public final SwitchButton pointToPoint;

  /**
   * The three mission widgets are custom view classes held directly, so callers configure them
   * through their own methods, not through binding expressions.
   */
  @NonNull
  public final MissionSafetyHeightSettingWidget safetyHeightWidget;

  @NonNull
  public final MissionSpeedSettingWidget speedWidget;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toFirstPointTip;

  @NonNull
  public final TextView toFirstPointTitle;

  @NonNull
  public final TextView tvEndAction;

  @NonNull
  public final TextView tvGimbal;

  @NonNull
  public final TextView tvLostControl;

  @NonNull
  public final TextView tvWaypointType;

  @NonNull
  public final TextView tvYaw;

  @NonNull
  public final TextView waypointTypeTitle;

  @NonNull
  public final TextView yawTitle;

  @Bindable
  protected AirlineViewModel mViewModel;

  /**
   * Holds the click handler. While it is null, the subclass attaches no click listeners.
   */
  @Bindable
  protected AirlineSettingFragmentEvent mEvent;

  /**
   * View parameters are in alphabetical field order, and each one must already have the matching
   * type. _localFieldCount tells the base class how many observable fields it may register; the
   * subclass passes 1.
   */
  protected FragmentAirlineSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerEndAction, View dividerGimbal, View dividerLostControl,
      View dividerTitle, View dividerWaypointType, View dividerYaw, TextView endActionTitle,
      TextView gimbalTitle, MissionHeightSettingWidget heightWidget, TextView lostControlTitle,
      SwitchButton pointToPoint, MissionSafetyHeightSettingWidget safetyHeightWidget,
      MissionSpeedSettingWidget speedWidget, TextView title, TextView toFirstPointTip,
      TextView toFirstPointTitle, TextView tvEndAction, TextView tvGimbal, TextView tvLostControl,
      TextView tvWaypointType, TextView tvYaw, TextView waypointTypeTitle, TextView yawTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerEndAction = dividerEndAction;
    this.dividerGimbal = dividerGimbal;
    this.dividerLostControl = dividerLostControl;
    this.dividerTitle = dividerTitle;
    this.dividerWaypointType = dividerWaypointType;
    this.dividerYaw = dividerYaw;
    this.endActionTitle = endActionTitle;
    this.gimbalTitle = gimbalTitle;
    this.heightWidget = heightWidget;
    this.lostControlTitle = lostControlTitle;
    this.pointToPoint = pointToPoint;
    this.safetyHeightWidget = safetyHeightWidget;
    this.speedWidget = speedWidget;
    this.title = title;
    this.toFirstPointTip = toFirstPointTip;
    this.toFirstPointTitle = toFirstPointTitle;
    this.tvEndAction = tvEndAction;
    this.tvGimbal = tvGimbal;
    this.tvLostControl = tvLostControl;
    this.tvWaypointType = tvWaypointType;
    this.tvYaw = tvYaw;
    this.waypointTypeTitle = waypointTypeTitle;
    this.yawTitle = yawTitle;
  }

  /**
   * Implementations store the model, set a dirty bit, announce the property change and request a
   * rebind; a null value is allowed.
   */
  public abstract void setViewModel(@Nullable AirlineViewModel viewModel);

  @Nullable
  public AirlineViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A null event is accepted and leaves the click targets without listeners after the next bind.
   */
  public abstract void setEvent(@Nullable AirlineSettingFragmentEvent event);

  @Nullable
  public AirlineSettingFragmentEvent getEvent() {
    return mEvent;
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentAirlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#getDefaultComponent} to get the binding component.
   */
  @Deprecated
  @NonNull
  public static FragmentAirlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach means the caller must add binding.getRoot() to a
    // view hierarchy itself.
    return ViewDataBinding.<FragmentAirlineSettingBinding>inflateInternal(inflater, R.layout.fragment_airline_setting, null, false, component);
  }

  /**
   * The parent is required here, so layout params come from it even when attachToParent is false.
   */
  @NonNull
  public static FragmentAirlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#getDefaultComponent} to get the binding component.
   */
  @Deprecated
  @NonNull
  public static FragmentAirlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent during inflation and must not be added
    // again.
    return ViewDataBinding.<FragmentAirlineSettingBinding>inflateInternal(inflater, R.layout.fragment_airline_setting, parent, attachToParent, component);
  }

  /**
   * Wraps a view that is already inflated; the view should come from fragment_airline_setting,
   * since that layout id is used to pick the binding.
   */
  public static FragmentAirlineSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#getDefaultComponent} to get the binding component.
   */
  @Deprecated
  public static FragmentAirlineSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which is cast to this type.
    return (FragmentAirlineSettingBinding)bind(component, view, R.layout.fragment_airline_setting);
  }
}
