/*
 * Declares the view fields and two bindable variables for the survey screen, and creates bindings
 * through inflate or bind. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_survey, and every bind ends in the base bind with the same layout id. The
 * concrete subclass supplies the views to the constructor and implements setViewModel and
 * setEvent. Those setters fill mViewModel and mEvent, which the getters read back.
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
import com.galsatro.captain.ui.viewmodel.Mapping2DViewModel;
import com.galsatro.captain.ui.widget.ElevationBarWidget;
import com.galsatro.captain.ui.widget.MissionOverviewBarWidget;
import com.galsatro.captain.ui.widget.SurveySettingWidget;

/**
 * Binding for R.layout.fragment_survey. It has eleven view fields and two layout variables, a view
 * model and an event handler, both nullable.
 */
public abstract class FragmentSurveyBinding extends ViewDataBinding {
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
  public final ImageView imgSurveyAngle;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final ImageView missionEditExpand;

  @NonNull
  public final SurveySettingWidget missionEditPanel;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout topMenu;

  /**
   * Stays null until setViewModel is called on the concrete binding.
   */
  @Bindable
  protected Mapping2DViewModel mViewModel;

  /**
   * Stays null until setEvent is called; holds the handler that the layout's expressions can
   * reach.
   */
  @Bindable
  protected AirlineFragmentEvent mEvent;

  protected FragmentSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airlineExecute, ImageView airlineModeSwitch, ImageView airlineStop,
      MissionOverviewBarWidget bottomBar, ElevationBarWidget elevationBar,
      ImageView imgSurveyAngle, LinearLayout leftMenu, ImageView missionEditExpand,
      SurveySettingWidget missionEditPanel, TextView tips, LinearLayout topMenu) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks. The
    // eleven views are then stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineExecute = airlineExecute;
    this.airlineModeSwitch = airlineModeSwitch;
    this.airlineStop = airlineStop;
    this.bottomBar = bottomBar;
    this.elevationBar = elevationBar;
    this.imgSurveyAngle = imgSurveyAngle;
    this.leftMenu = leftMenu;
    this.missionEditExpand = missionEditExpand;
    this.missionEditPanel = missionEditPanel;
    this.tips = tips;
    this.topMenu = topMenu;
  }

  /**
   * Implemented by the generated subclass, which is expected to store the value in mViewModel and
   * schedule a rebind.
   */
  public abstract void setViewModel(@Nullable Mapping2DViewModel viewModel);

  @Nullable
  public Mapping2DViewModel getViewModel() {
    // Returns whatever the last setViewModel call stored, or null if it was never called.
    return mViewModel;
  }

  public abstract void setEvent(@Nullable AirlineFragmentEvent Event);

  @Nullable
  public AirlineFragmentEvent getEvent() {
    // Returns the last handler given to setEvent, or null if none was given.
    return mEvent;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil. If attachToRoot is true, the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is forwarded as given; the layout id selects which generated binding
    // inflateInternal creates.
    return ViewDataBinding.<FragmentSurveyBinding>inflateInternal(inflater, R.layout.fragment_survey, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the other overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is created detached and its layout
    // params are not taken from any container.
    return ViewDataBinding.<FragmentSurveyBinding>inflateInternal(inflater, R.layout.fragment_survey, null, false, component);
  }

  public static FragmentSurveyBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_survey, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base bind builds a binding for this layout; the result is
    // cast to this type.
    return (FragmentSurveyBinding)bind(component, view, R.layout.fragment_survey);
  }
}
