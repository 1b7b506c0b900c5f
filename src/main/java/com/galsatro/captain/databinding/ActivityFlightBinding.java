/*
 * Declares the typed handle for the flight screen layout: sixteen final view references plus two
 * bindable variables, an event handler and a FlightViewModel, whose setters are left abstract. A
 * subclass finds the views and passes them into the constructor, which only stores them. The
 * subclass also implements the setters so that setting a variable schedules a rebind. The static
 * inflate and bind methods all go through ViewDataBinding helpers with R.layout.activity_flight,
 * so callers get a binding either by inflating the layout fresh or by wrapping a view tree already
 * inflated from it.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.MainActivityEvent;
import com.galsatro.captain.ui.viewmodel.FlightViewModel;
import com.galsatro.captain.ui.widget.AppDJISettingWidget;
import com.galsatro.captain.ui.widget.HEQLineChart;
import com.galsatro.captain.ui.widget.HEQMap;
import com.galsatro.captain.ui.widget.HeqTopBarWidget;
import com.galsatro.captain.ui.widget.MainTextureViewWidget;
import com.galsatro.captain.ui.widget.MapToolWidget;
import com.galsatro.captain.ui.widget.SecondSurfaceWidget;

import dji.v5.ux.core.widget.remainingflighttime.RemainingFlightTimeWidget;

public abstract class ActivityFlightBinding extends ViewDataBinding {

  @NonNull
  public final AppDJISettingWidget appSetting;

  @NonNull
  public final HEQLineChart chart;

  @NonNull
  public final ConstraintLayout clRealTimePpm;

  @NonNull
  public final ImageView clearScreen;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MainTextureViewWidget fpv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivExpandPpm;

  @NonNull
  public final MapToolWidget mapTool;

  @NonNull
  public final HEQMap mapView;

  @NonNull
  public final ImageView multiGimbalControl;

  @NonNull
  public final HeqTopBarWidget panelTopBar;

  @NonNull
  public final SecondSurfaceWidget payload;

  @NonNull
  public final TextView realTimePpm;

  @NonNull
  public final ImageView switchStream;

  @NonNull
  public final RemainingFlightTimeWidget widgetRemainingFlightTime;

  /**
   * Click handler target, written by the subclass's setEvent and returned unchanged by getEvent;
   * it is null until a caller sets it.
   */
  @Bindable
  protected MainActivityEvent mEvent;

  /**
   * View model the visibilities are read from, written by setViewModel and returned unchanged by
   * getViewModel; it is null until set.
   */
  @Bindable
  protected FlightViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding, with _localFieldCount being how many
   * observed slots the subclass tracks. The views must arrive in this exact order, since each is
   * stored into the field of the same name without checks.
   */
  protected ActivityFlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppDJISettingWidget appSetting, HEQLineChart chart, ConstraintLayout clRealTimePpm,
      ImageView clearScreen, FrameLayout container, MainTextureViewWidget fpv, ImageView ivArrow,
      ImageView ivExpandPpm, MapToolWidget mapTool, HEQMap mapView, ImageView multiGimbalControl,
      HeqTopBarWidget panelTopBar, SecondSurfaceWidget payload, TextView realTimePpm,
      ImageView switchStream, RemainingFlightTimeWidget widgetRemainingFlightTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSetting = appSetting;
    this.chart = chart;
    this.clRealTimePpm = clRealTimePpm;
    this.clearScreen = clearScreen;
    this.container = container;
    this.fpv = fpv;
    this.ivArrow = ivArrow;
    this.ivExpandPpm = ivExpandPpm;
    this.mapTool = mapTool;
    this.mapView = mapView;
    this.multiGimbalControl = multiGimbalControl;
    this.panelTopBar = panelTopBar;
    this.payload = payload;
    this.realTimePpm = realTimePpm;
    this.switchStream = switchStream;
    this.widgetRemainingFlightTime = widgetRemainingFlightTime;
  }

  /**
   * Implemented by the subclass, which stores the handler and schedules a rebind so the click
   * listeners are repointed at it.
   */
  public abstract void setEvent(@Nullable MainActivityEvent Event);

  @Nullable
  public MainActivityEvent getEvent() {
    return mEvent;
  }

  public abstract void setViewModel(@Nullable FlightViewModel ViewModel);

  @Nullable
  public FlightViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Usual entry point: inflates activity_flight with the default binding component, and
   * attachToRoot has its LayoutInflater meaning of adding the result to root.
   */
  @NonNull
  public static ActivityFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation and view lookup both happen in inflateInternal; component is passed through
   * unchanged and the type argument gives the result its type.
   */
  @NonNull
  @Deprecated
  public static ActivityFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlightBinding>inflateInternal(inflater, R.layout.activity_flight, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root is not attached and the caller must add getRoot()
   * to a view tree or hand it to setContentView.
   */
  @NonNull
  public static ActivityFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFlightBinding>inflateInternal(inflater, R.layout.activity_flight, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_flight instead of inflating a new
   * one.
   */
  public static ActivityFlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for view against the activity_flight layout id and casts the
   * result to this type.
   */
  @Deprecated
  public static ActivityFlightBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFlightBinding)bind(component, view, R.layout.activity_flight);
  }
}
