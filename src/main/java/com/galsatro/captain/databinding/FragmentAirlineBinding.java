/*
 * Declares the typed binding for the fragment_airline layout. It holds eight views, a mix of image
 * buttons, menus and two custom widgets, plus two bindable variables: a view model and an event
 * handler. The setters are abstract, so the concrete subclass decides what a new value triggers.
 * The getters only return what was last stored. As in the other bindings, the inflate and bind
 * overloads all delegate to ViewDataBinding with this layout id.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.AirlineFragmentEvent;
import com.galsatro.captain.ui.viewmodel.AirlineViewModel;
import com.galsatro.captain.ui.widget.AirlineSettingWidget;
import com.galsatro.captain.ui.widget.MissionOverviewBarWidget;

public abstract class FragmentAirlineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airlineExecute;

  @NonNull
  public final ImageView airlineModeSwitch;

  @NonNull
  public final ImageView airlineStop;

  @NonNull
  public final MissionOverviewBarWidget bottomBar;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final ImageView missionEditExpand;

  @NonNull
  public final AirlineSettingWidget missionEditPanel;

  @NonNull
  public final LinearLayout topMenu;

  /**
   * Written by the concrete setViewModel and read back by getViewModel. It stays null until a
   * caller sets it.
   */
  @Bindable
  protected AirlineViewModel mViewModel;

  /**
   * Holds the click handler object whose methods the concrete binding wires to the image views. A
   * null value means no handler.
   */
  @Bindable
  protected AirlineFragmentEvent mEvent;

  /**
   * A subclass passes the views in the order of this parameter list. Swapping two arguments of the
   * same type would compile but attach the wrong view to a field.
   */
  protected FragmentAirlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airlineExecute, ImageView airlineModeSwitch, ImageView airlineStop,
      MissionOverviewBarWidget bottomBar, LinearLayout leftMenu, ImageView missionEditExpand,
      AirlineSettingWidget missionEditPanel, LinearLayout topMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineExecute = airlineExecute;
    this.airlineModeSwitch = airlineModeSwitch;
    this.airlineStop = airlineStop;
    this.bottomBar = bottomBar;
    this.leftMenu = leftMenu;
    this.missionEditExpand = missionEditExpand;
    this.missionEditPanel = missionEditPanel;
    this.topMenu = topMenu;
  }

  /**
   * Abstract so the concrete binding can choose whether storing a view model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable AirlineViewModel viewModel);

  @Nullable
  public AirlineViewModel getViewModel() {
    // Returns the last value set, or null. It does not re-read anything from the views.
    return mViewModel;
  }

  /**
   * The concrete version stores the handler and schedules a rebind, so clicks reach the new
   * handler after the next binding pass.
   */
  public abstract void setEvent(@Nullable AirlineFragmentEvent event);

  @Nullable
  public AirlineFragmentEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentAirlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. This is the usual entry point when inflating the
    // fragment's view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the generic result. attachToRoot follows LayoutInflater rules for whether
    // root receives the new tree.
    return (FragmentAirlineBinding)ViewDataBinding.<FragmentAirlineBinding>inflateInternal(inflater, R.layout.fragment_airline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAirlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment.
    return (FragmentAirlineBinding)ViewDataBinding.<FragmentAirlineBinding>inflateInternal(inflater, R.layout.fragment_airline, null, false, component);
  }

  public static FragmentAirlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAirlineBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated fragment_airline hierarchy instead of creating a new one.
    return (FragmentAirlineBinding)bind(component, view, R.layout.fragment_airline);
  }
}
