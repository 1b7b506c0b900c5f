/*
 * Declares typed access to the views of the fragment_waypoint layout, plus two bindable variables:
 * an AirlineFragmentEvent handler and an AirlineViewModel. Subclasses implement setEvent and
 * setViewModel, and the getters return the protected fields directly. The static inflate and bind
 * overloads create or attach the binding for fragment_waypoint, using the default component unless
 * one is passed.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.AirlineFragmentEvent;
import com.galsatro.captain.ui.viewmodel.AirlineViewModel;
import com.galsatro.captain.ui.widget.AirlineSettingWidget;

public abstract class FragmentWaypointBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airlineExecute;

  @NonNull
  public final ImageView airlineModeSwitch;

  @NonNull
  public final ImageView airlineStop;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView estimatedTime;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final TextView length;

  @NonNull
  public final ImageView missionEditExpand;

  @NonNull
  public final AirlineSettingWidget missionEditPanel;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final LinearLayout topMenu;

  @NonNull
  public final TextView waypointCount;

  @Bindable
  protected AirlineFragmentEvent mEvent;

  @Bindable
  protected AirlineViewModel mViewModel;

  /**
   * Copies the view references into final fields. A subclass must pass the views in the order of
   * this parameter list.
   */
  protected FragmentWaypointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airlineExecute, ImageView airlineModeSwitch, ImageView airlineStop,
      LinearLayout bottomBar, TextView estimatedTime, LinearLayout leftMenu, TextView length,
      ImageView missionEditExpand, AirlineSettingWidget missionEditPanel, TextView photoCount,
      LinearLayout topMenu, TextView waypointCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineExecute = airlineExecute;
    this.airlineModeSwitch = airlineModeSwitch;
    this.airlineStop = airlineStop;
    this.bottomBar = bottomBar;
    this.estimatedTime = estimatedTime;
    this.leftMenu = leftMenu;
    this.length = length;
    this.missionEditExpand = missionEditExpand;
    this.missionEditPanel = missionEditPanel;
    this.photoCount = photoCount;
    this.topMenu = topMenu;
    this.waypointCount = waypointCount;
  }

  public abstract void setEvent(@Nullable AirlineFragmentEvent event);

  @Nullable
  public AirlineFragmentEvent getEvent() {
    return mEvent;
  }

  /**
   * Abstract, so the implementing class decides whether storing the view model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable AirlineViewModel viewModel);

  @Nullable
  public AirlineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaypointBinding>inflateInternal(inflater, R.layout.fragment_waypoint, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by delegating with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWaypointBinding>inflateInternal(inflater, R.layout.fragment_waypoint, null, false, component);
  }

  public static FragmentWaypointBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_waypoint layout, and the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaypointBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWaypointBinding)bind(component, view, R.layout.fragment_waypoint);
  }
}
