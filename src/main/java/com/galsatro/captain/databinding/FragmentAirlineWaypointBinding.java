/*
 * Declares typed references to the waypoint setting layout's views, plus two bindable variables:
 * an AirlineViewModel held in mViewMode and a WaypointSettingFragmentEvent. A subclass passes
 * every view to the protected constructor and implements setViewMode and setEvent, while the
 * getters return the stored fields. The shorter inflate and bind overloads pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads reach
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_airline_waypoint.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.WaypointSettingFragmentEvent;
import com.galsatro.captain.ui.viewmodel.AirlineViewModel;
import com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget;
import com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget;

public abstract class FragmentAirlineWaypointBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTitle;

  /**
   * A RecyclerView, so it shows nothing until a caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView actions;

  /**
   * cbType and cbYaw are AppCompatCheckBox views, so their checked state is read with isChecked,
   * not with text.
   */
  @NonNull
  public final AppCompatCheckBox cbType;

  @NonNull
  public final AppCompatCheckBox cbYaw;

  @NonNull
  public final View dividerAction;

  @NonNull
  public final View dividerGimbalPitch;

  @NonNull
  public final View dividerRotation;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final View dividerType;

  @NonNull
  public final View dividerYaw;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView gimbalPitchMax;

  @NonNull
  public final TextView gimbalPitchMin;

  @NonNull
  public final TextView gimbalPitchTitle;

  @NonNull
  public final MissionHeightSettingWidget heightWidget;

  /**
   * The four EditText inputs return raw text, and any parsing into numbers is left to the caller.
   */
  @NonNull
  public final EditText inputGimbalPitch;

  @NonNull
  public final EditText inputLat;

  @NonNull
  public final EditText inputLon;

  @NonNull
  public final EditText inputYaw;

  @NonNull
  public final TextView latTitle;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView longitudeTitle;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView rotationTitle;

  /**
   * The two SeekBar ranges are integer progress values, not angles, unless a listener converts
   * them.
   */
  @NonNull
  public final SeekBar sbGimbalPitch;

  @NonNull
  public final SeekBar sbYaw;

  @NonNull
  public final MissionSpeedSettingWidget speedWidget;

  /**
   * title is a ConstraintLayout, not a TextView, so text cannot be set on it directly.
   */
  @NonNull
  public final ConstraintLayout title;

  /**
   * tvAction is a LinearLayout despite its prefix, while tvRotation, tvWaypointType and tvYaw are
   * Buttons.
   */
  @NonNull
  public final LinearLayout tvAction;

  @NonNull
  public final Button tvRotation;

  @NonNull
  public final TextView tvTypeTips;

  @NonNull
  public final Button tvWaypointType;

  @NonNull
  public final Button tvYaw;

  @NonNull
  public final TextView tvYawTips;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final ImageView upArrow;

  @NonNull
  public final TextView waypointName;

  @NonNull
  public final TextView yawMax;

  @NonNull
  public final TextView yawMin;

  @NonNull
  public final TextView yawTitle;

  /**
   * Named mViewMode, and its accessors are getViewMode and setViewMode, so callers must use that
   * spelling.
   */
  @Bindable
  protected AirlineViewModel mViewMode;

  /**
   * Holds the handler for this layout's events; a null value is allowed.
   */
  @Bindable
  protected WaypointSettingFragmentEvent mEvent;

  /**
   * View parameters are in alphabetical field order and must already have the matching types;
   * _localFieldCount sets how many observable fields the base may register.
   */
  protected FragmentAirlineWaypointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionTitle, RecyclerView actions, AppCompatCheckBox cbType,
      AppCompatCheckBox cbYaw, View dividerAction, View dividerGimbalPitch, View dividerRotation,
      View dividerTitle, View dividerType, View dividerYaw, ImageView downArrow,
      TextView gimbalPitchMax, TextView gimbalPitchMin, TextView gimbalPitchTitle,
      MissionHeightSettingWidget heightWidget, EditText inputGimbalPitch, EditText inputLat,
      EditText inputLon, EditText inputYaw, TextView latTitle, ImageView leftArrow,
      LinearLayout llAction, TextView longitudeTitle, ImageView next, ImageView previous,
      ImageView rightArrow, TextView rotationTitle, SeekBar sbGimbalPitch, SeekBar sbYaw,
      MissionSpeedSettingWidget speedWidget, ConstraintLayout title, LinearLayout tvAction,
      Button tvRotation, TextView tvTypeTips, Button tvWaypointType, Button tvYaw,
      TextView tvYawTips, TextView typeTitle, ImageView upArrow, TextView waypointName,
      TextView yawMax, TextView yawMin, TextView yawTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTitle = actionTitle;
    this.actions = actions;
    this.cbType = cbType;
    this.cbYaw = cbYaw;
    this.dividerAction = dividerAction;
    this.dividerGimbalPitch = dividerGimbalPitch;
    this.dividerRotation = dividerRotation;
    this.dividerTitle = dividerTitle;
    this.dividerType = dividerType;
    this.dividerYaw = dividerYaw;
    this.downArrow = downArrow;
    this.gimbalPitchMax = gimbalPitchMax;
    this.gimbalPitchMin = gimbalPitchMin;
    this.gimbalPitchTitle = gimbalPitchTitle;
    this.heightWidget = heightWidget;
    this.inputGimbalPitch = inputGimbalPitch;
    this.inputLat = inputLat;
    this.inputLon = inputLon;
    this.inputYaw = inputYaw;
    this.latTitle = latTitle;
    this.leftArrow = leftArrow;
    this.llAction = llAction;
    this.longitudeTitle = longitudeTitle;
    this.next = next;
    this.previous = previous;
    this.rightArrow = rightArrow;
    this.rotationTitle = rotationTitle;
    this.sbGimbalPitch = sbGimbalPitch;
    this.sbYaw = sbYaw;
    this.speedWidget = speedWidget;
    this.title = title;
    this.tvAction = tvAction;
    this.tvRotation = tvRotation;
    this.tvTypeTips = tvTypeTips;
    this.tvWaypointType = tvWaypointType;
    this.tvYaw = tvYaw;
    this.tvYawTips = tvYawTips;
    this.typeTitle = typeTitle;
    this.upArrow = upArrow;
    this.waypointName = waypointName;
    this.yawMax = yawMax;
    this.yawMin = yawMin;
    this.yawTitle = yawTitle;
  }

  /**
   * Implementations store the model and trigger a rebind; null is allowed.
   */
  public abstract void setViewMode(@Nullable AirlineViewModel viewMode);

  @Nullable
  public AirlineViewModel getViewMode() {
    return mViewMode;
  }

  /**
   * Implementations store the handler and trigger a rebind; null is allowed.
   */
  public abstract void setEvent(@Nullable WaypointSettingFragmentEvent event);

  @Nullable
  public WaypointSettingFragmentEvent getEvent() {
    return mEvent;
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentAirlineWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#getDefaultComponent} to get the binding component.
   */
  @Deprecated
  @NonNull
  public static FragmentAirlineWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach means the caller must add binding.getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentAirlineWaypointBinding>inflateInternal(inflater, R.layout.fragment_airline_waypoint, null, false, component);
  }

  /**
   * The parent is required here, so layout params come from it even when attachToParent is false.
   */
  @NonNull
  public static FragmentAirlineWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#getDefaultComponent} to get the binding component.
   */
  @Deprecated
  @NonNull
  public static FragmentAirlineWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent during inflation and must not be added
    // again.
    return ViewDataBinding.<FragmentAirlineWaypointBinding>inflateInternal(inflater, R.layout.fragment_airline_waypoint, parent, attachToParent, component);
  }

  /**
   * Wraps an already inflated view, which should come from fragment_airline_waypoint, since that
   * layout id selects the binding.
   */
  public static FragmentAirlineWaypointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#getDefaultComponent} to get the binding component.
   */
  @Deprecated
  public static FragmentAirlineWaypointBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which is cast to this type.
    return (FragmentAirlineWaypointBinding)bind(component, view, R.layout.fragment_airline_waypoint);
  }
}
