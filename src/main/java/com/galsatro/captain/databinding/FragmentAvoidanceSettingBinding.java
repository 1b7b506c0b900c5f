/*
 * Declares the binding for the fragment_avoidance_setting layout: final references to the layout's
 * views, the bindable PerceptionViewModel field, and static factories that inflate the layout or
 * bind an existing view. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which do the work
 * through ViewDataBinding's inflateInternal or bind with this layout's id. setViewModel is left
 * abstract for a subclass to implement.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.viewmodel.PerceptionViewModel;
import com.galsatro.captain.ui.widget.SelectWidget;
import com.galsatro.captain.ui.widget.avoidance.AvoidanceBrakeWarningSettingWidget;
import com.suke.widget.SwitchButton;

/**
 * The view fields are final and set once in the constructor, so callers read each view directly
 * instead of looking it up by id.
 */
public abstract class FragmentAvoidanceSettingBinding extends ViewDataBinding {
  public final SelectWidget action;

  public final TextView activeTips;

  public final LinearLayout avoidanceBrakeWarning;

  public final SelectWidget directionActive;

  public final TextView directionActiveTips;

  public final View dividerActive;

  public final View dividerDirectionSetting;

  public final View dividerEnableVision;

  public final View dividerVision;

  public final AvoidanceBrakeWarningSettingWidget downwardAvoidance;

  public final SwitchButton enableAccurateLanding;

  public final TextView enableAccurateLandingTitle;

  public final SwitchButton enableVision;

  public final TextView enableVisionTitle;

  public final TextView homeVisibleTitle;

  public final AvoidanceBrakeWarningSettingWidget horizontalAvoidance;

  public final TextView title;

  public final AvoidanceBrakeWarningSettingWidget upwardAvoidance;

  /**
   * Read back by getViewModel; it stays null until something assigns it.
   */
  @Bindable
  protected PerceptionViewModel mViewModel;

  protected FragmentAvoidanceSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SelectWidget action, TextView activeTips,
      LinearLayout avoidanceBrakeWarning, SelectWidget directionActive,
      TextView directionActiveTips, View dividerActive, View dividerDirectionSetting,
      View dividerEnableVision, View dividerVision,
      AvoidanceBrakeWarningSettingWidget downwardAvoidance, SwitchButton enableAccurateLanding,
      TextView enableAccurateLandingTitle, SwitchButton enableVision, TextView enableVisionTitle,
      TextView homeVisibleTitle, AvoidanceBrakeWarningSettingWidget horizontalAvoidance,
      TextView title, AvoidanceBrakeWarningSettingWidget upwardAvoidance) {
    // _localFieldCount is handed to the base class before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.activeTips = activeTips;
    this.avoidanceBrakeWarning = avoidanceBrakeWarning;
    this.directionActive = directionActive;
    this.directionActiveTips = directionActiveTips;
    this.dividerActive = dividerActive;
    this.dividerDirectionSetting = dividerDirectionSetting;
    this.dividerEnableVision = dividerEnableVision;
    this.dividerVision = dividerVision;
    this.downwardAvoidance = downwardAvoidance;
    this.enableAccurateLanding = enableAccurateLanding;
    this.enableAccurateLandingTitle = enableAccurateLandingTitle;
    this.enableVision = enableVision;
    this.enableVisionTitle = enableVisionTitle;
    this.homeVisibleTitle = homeVisibleTitle;
    this.horizontalAvoidance = horizontalAvoidance;
    this.title = title;
    this.upwardAvoidance = upwardAvoidance;
  }

  /**
   * Abstract, so how a new view model is stored and bound is decided by the concrete subclass.
   */
  public abstract void setViewModel(@Nullable PerceptionViewModel viewModel);

  @Nullable
  public PerceptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAvoidanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvoidanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; the layout id given here is what
    // makes the cast result this binding type.
    return ViewDataBinding.<FragmentAvoidanceSettingBinding>inflateInternal(inflater, R.layout.fragment_avoidance_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvoidanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvoidanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching the result anywhere.
    return ViewDataBinding.<FragmentAvoidanceSettingBinding>inflateInternal(inflater, R.layout.fragment_avoidance_setting, null, false, component);
  }

  public static FragmentAvoidanceSettingBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvoidanceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id, so the view passed
    // in must be the root of fragment_avoidance_setting.
    return (FragmentAvoidanceSettingBinding)bind(component, view, R.layout.fragment_avoidance_setting);
  }
}
