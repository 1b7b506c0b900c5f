/*
 * Holds typed references to the fragment_rc_setting views: the aircraft and rcTypeTitle texts, a
 * SelectWidget, the pairFrequency button, two dividers and a title. The static inflate and bind
 * overloads reach ViewDataBinding with that layout id, and the short ones use DataBindingUtil's
 * default component. The fields are set only through the protected constructor, which a concrete
 * subclass calls with the mapped views.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.SelectWidget;

public abstract class FragmentRcSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView aircraft;

  @NonNull
  public final View dividerPairFrequency;

  @NonNull
  public final View dividerSelectWidget;

  @NonNull
  public final AppCompatButton pairFrequency;

  @NonNull
  public final TextView rcTypeTitle;

  @NonNull
  public final SelectWidget selectWidget;

  @NonNull
  public final TextView title;

  /**
   * Views are assigned by position, so a subclass must pass them in this order. _localFieldCount
   * sizes ViewDataBinding's table of observed fields.
   */
  protected FragmentRcSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aircraft, View dividerPairFrequency, View dividerSelectWidget,
      AppCompatButton pairFrequency, TextView rcTypeTitle, SelectWidget selectWidget,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aircraft = aircraft;
    this.dividerPairFrequency = dividerPairFrequency;
    this.dividerSelectWidget = dividerSelectWidget;
    this.pairFrequency = pairFrequency;
    this.rcTypeTitle = rcTypeTitle;
    this.selectWidget = selectWidget;
    this.title = title;
  }

  /**
   * root provides layout parameters, and with attachToRoot true the inflated view is also added to
   * it.
   */
  @NonNull
  public static FragmentRcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the caller's component and the fragment_rc_setting layout id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentRcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRcSettingBinding>inflateInternal(inflater, R.layout.fragment_rc_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentRcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRcSettingBinding>inflateInternal(inflater, R.layout.fragment_rc_setting, null, false, component);
  }

  /**
   * view should be the root of an inflated fragment_rc_setting layout. The default component is
   * used.
   */
  @NonNull
  public static FragmentRcSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The superclass bind returns a ViewDataBinding, which is cast to this type here.
   */
  @Deprecated
  @NonNull
  public static FragmentRcSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRcSettingBinding)bind(component, view, R.layout.fragment_rc_setting);
  }
}
