/*
 * Declares the view holder for fragment_corridor: ten final view references and two bindable
 * variables, a MappingStripViewModel and an AirlineFragmentEvent. The views cover control images,
 * two menu containers, a tips text and three custom widgets. The variable setters are abstract, so
 * the subclass decides whether an assignment triggers a rebind, while the getters read the
 * protected fields directly. The inflate and bind overloads without a component supply
 * DataBindingUtil's default component and delegate to forms that pass R.layout.fragment_corridor
 * to ViewDataBinding.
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
import com.galsatro.captain.ui.viewmodel.MappingStripViewModel;
import com.galsatro.captain.ui.widget.CorridorSettingWidget;
import com.galsatro.captain.ui.widget.ElevationBarWidget;
import com.galsatro.captain.ui.widget.MissionOverviewBarWidget;

public abstract class FragmentCorridorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airlineExecute;

  @NonNull
  public final ImageView airlineModeSwitch;

  @NonNull
  public final ImageView airlineStop;

  @NonNull
  public final MissionOverviewBarWidget bottomBar;

  @NonNull
  public final ElevationBarWidget elevationBar;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final ImageView missionEditExpand;

  @NonNull
  public final CorridorSettingWidget missionEditPanel;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout topMenu;

  @Bindable
  protected MappingStripViewModel mViewModel;

  /**
   * Supplies the click handlers that the subclass wires to the control images. While it is null,
   * those views get no listener.
   */
  @Bindable
  protected AirlineFragmentEvent mEvent;

  /**
   * The _localFieldCount argument sizes the library's table of observed fields, and the subclass
   * passes 0.
   */
  protected FragmentCorridorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airlineExecute, ImageView airlineModeSwitch, ImageView airlineStop,
      MissionOverviewBarWidget bottomBar, ElevationBarWidget elevationBar, LinearLayout leftMenu,
      ImageView missionEditExpand, CorridorSettingWidget missionEditPanel, TextView tips,
      LinearLayout topMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineExecute = airlineExecute;
    this.airlineModeSwitch = airlineModeSwitch;
    this.airlineStop = airlineStop;
    this.bottomBar = bottomBar;
    this.elevationBar = elevationBar;
    this.leftMenu = leftMenu;
    this.missionEditExpand = missionEditExpand;
    this.missionEditPanel = missionEditPanel;
    this.tips = tips;
    this.topMenu = topMenu;
  }

  public abstract void setViewModel(@Nullable MappingStripViewModel viewModel);

  @Nullable
  public MappingStripViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation stores the event, marks it dirty and requests a rebind, so the click
   * listeners follow the new value.
   */
  public abstract void setEvent(@Nullable AirlineFragmentEvent Event);

  @Nullable
  public AirlineFragmentEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentCorridorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCorridorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCorridorBinding>inflateInternal(inflater, R.layout.fragment_corridor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCorridorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCorridorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach binding.getRoot() to a container.
    return ViewDataBinding.<FragmentCorridorBinding>inflateInternal(inflater, R.layout.fragment_corridor, null, false, component);
  }

  public static FragmentCorridorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCorridorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCorridorBinding)bind(component, view, R.layout.fragment_corridor);
  }
}
