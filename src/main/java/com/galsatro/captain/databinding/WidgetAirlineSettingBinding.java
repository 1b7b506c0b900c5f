/*
 * Holds direct references to five views of the widget_airline_setting layout: three ImageView
 * tabs, a LinearLayout bar and a ViewPager2. It also offers static ways to create the binding. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with that layout id, either under a
 * given parent or with no parent and attachToRoot false, while bind wraps a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galsatro.captain.R;

public abstract class WidgetAirlineSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airlineTab;

  @NonNull
  public final ImageView homeTab;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView waypointTab;

  /**
   * A subclass supplies each view already looked up from the inflated hierarchy; _localFieldCount
   * goes to the base class as the number of observed fields it tracks.
   */
  protected WidgetAirlineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airlineTab, ImageView homeTab, LinearLayout llBar, ViewPager2 viewPager,
      ImageView waypointTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineTab = airlineTab;
    this.homeTab = homeTab;
    this.llBar = llBar;
    this.viewPager = viewPager;
    this.waypointTab = waypointTab;
  }

  @NonNull
  public static WidgetAirlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetAirlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; with root null no parent layout
    // parameters apply.
    return ViewDataBinding.<WidgetAirlineSettingBinding>inflateInternal(inflater, R.layout.widget_airline_setting, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetAirlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetAirlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root view somewhere
    // itself.
    return ViewDataBinding.<WidgetAirlineSettingBinding>inflateInternal(inflater, R.layout.widget_airline_setting, null, false, component);
  }

  public static WidgetAirlineSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetAirlineSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from widget_airline_setting; the base bind resolves
    // the binding for that layout id.
    return (WidgetAirlineSettingBinding)bind(component, view, R.layout.widget_airline_setting);
  }
}
