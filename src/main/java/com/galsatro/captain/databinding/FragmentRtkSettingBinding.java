/*
 * Holds typed references to the views of the fragment_rtk_setting layout: a title, four RTK
 * accessory widgets and two dividers. Every static inflate and bind method ends in
 * ViewDataBinding. It either inflates that layout or looks up the binding for a view already
 * inflated from it, then returns a concrete subclass that fills these fields through the protected
 * constructor. The overloads that take no component pass DataBindingUtil's default component.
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

import dji.v5.ux.accessory.RTKEnabledWidget;
import dji.v5.ux.accessory.RTKKeepStatusWidget;
import dji.v5.ux.accessory.RTKSatelliteStatusWidget;
import dji.v5.ux.accessory.RTKTypeSwitchWidget;

public abstract class FragmentRtkSettingBinding extends ViewDataBinding {
  @NonNull
  public final View dividerRtk;

  @NonNull
  public final View dividerRtkKeepStatus;

  @NonNull
  public final RTKEnabledWidget rtkEnable;

  @NonNull
  public final RTKKeepStatusWidget rtkKeepStatus;

  @NonNull
  public final RTKSatelliteStatusWidget rtkSatelliteStatus;

  @NonNull
  public final RTKTypeSwitchWidget rtkTypeSwitch;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in the same order as the fields, which is alphabetical by name rather than layout
   * order. The subclass must cast its mapped slots in exactly this order. _localFieldCount is the
   * number of observable fields the binding tracks, passed unchanged to ViewDataBinding.
   */
  protected FragmentRtkSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerRtk, View dividerRtkKeepStatus, RTKEnabledWidget rtkEnable,
      RTKKeepStatusWidget rtkKeepStatus, RTKSatelliteStatusWidget rtkSatelliteStatus,
      RTKTypeSwitchWidget rtkTypeSwitch, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerRtk = dividerRtk;
    this.dividerRtkKeepStatus = dividerRtkKeepStatus;
    this.rtkEnable = rtkEnable;
    this.rtkKeepStatus = rtkKeepStatus;
    this.rtkSatelliteStatus = rtkSatelliteStatus;
    this.rtkTypeSwitch = rtkTypeSwitch;
    this.title = title;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated views are added to root. With
   * attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentRtkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRtkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRtkSettingBinding>inflateInternal(inflater, R.layout.fragment_rtk_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the returned root gets no container layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static FragmentRtkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRtkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRtkSettingBinding>inflateInternal(inflater, R.layout.fragment_rtk_setting, null, false, component);
  }

  /**
   * The view must come from fragment_rtk_setting, because the overload below casts the binding
   * found for that layout id.
   */
  @NonNull
  public static FragmentRtkSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRtkSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRtkSettingBinding)bind(component, view, R.layout.fragment_rtk_setting);
  }
}
