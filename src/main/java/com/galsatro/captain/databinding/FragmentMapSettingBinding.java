/*
 * Holds typed references to the views of the fragment_map_setting layout and offers static inflate
 * and bind entry points, all of which reach the ViewDataBinding helpers with that layout id. The
 * views are four SwitchButton fields (camYaw, flyPath, homeOri, homeVisible), each paired with a
 * title TextView and a divider View, plus the ntb tab bar, the centerType row and the heading
 * texts. FragmentMapSettingBindingImpl, shown below, is a concrete subclass that fills every field
 * from the views it maps.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.suke.widget.SwitchButton;

import devlight.io.library.ntb.NavigationTabBar;

/**
 * Abstract because the fields can only be filled by a subclass constructor. Callers get instances
 * through inflate or bind, never by calling new on this type.
 */
public abstract class FragmentMapSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton camYaw;

  @NonNull
  public final TextView camYawTitle;

  @NonNull
  public final LinearLayout centerType;

  @NonNull
  public final View dividerCamYaw;

  @NonNull
  public final View dividerFlyPath;

  @NonNull
  public final View dividerHomeOri;

  @NonNull
  public final View dividerHomeVisible;

  @NonNull
  public final View dividerMapCenter;

  @NonNull
  public final SwitchButton flyPath;

  @NonNull
  public final TextView flyPathTitle;

  @NonNull
  public final SwitchButton homeOri;

  @NonNull
  public final TextView homeOriTitle;

  @NonNull
  public final SwitchButton homeVisible;

  @NonNull
  public final TextView homeVisibleTitle;

  @NonNull
  public final TextView mapTitle;

  @NonNull
  public final NavigationTabBar ntb;

  @NonNull
  public final TextView title;

  /**
   * Fields are assigned by position, so a subclass must pass the views in exactly this parameter
   * order or a field will hold the wrong view. _localFieldCount goes to ViewDataBinding, which
   * uses it to size its table of observed fields.
   */
  protected FragmentMapSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton camYaw, TextView camYawTitle, LinearLayout centerType, View dividerCamYaw,
      View dividerFlyPath, View dividerHomeOri, View dividerHomeVisible, View dividerMapCenter,
      SwitchButton flyPath, TextView flyPathTitle, SwitchButton homeOri, TextView homeOriTitle,
      SwitchButton homeVisible, TextView homeVisibleTitle, TextView mapTitle, NavigationTabBar ntb,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camYaw = camYaw;
    this.camYawTitle = camYawTitle;
    this.centerType = centerType;
    this.dividerCamYaw = dividerCamYaw;
    this.dividerFlyPath = dividerFlyPath;
    this.dividerHomeOri = dividerHomeOri;
    this.dividerHomeVisible = dividerHomeVisible;
    this.dividerMapCenter = dividerMapCenter;
    this.flyPath = flyPath;
    this.flyPathTitle = flyPathTitle;
    this.homeOri = homeOri;
    this.homeOriTitle = homeOriTitle;
    this.homeVisible = homeVisible;
    this.homeVisibleTitle = homeVisibleTitle;
    this.mapTitle = mapTitle;
    this.ntb = ntb;
    this.title = title;
  }

  /**
   * Passes DataBindingUtil's default component. root supplies the layout parameters, and when
   * attachToRoot is true it also becomes the parent of the inflated view.
   */
  @NonNull
  public static FragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with a caller-chosen component passed straight to
   * inflateInternal along with the fragment_map_setting layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapSettingBinding>inflateInternal(inflater, R.layout.fragment_map_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapSettingBinding>inflateInternal(inflater, R.layout.fragment_map_setting, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_map_setting layout. The call binds it with the
   * default component.
   */
  @NonNull
  public static FragmentMapSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The superclass bind call returns a ViewDataBinding, which is cast here. That cast holds only
   * when the layout id matches this class.
   */
  @Deprecated
  @NonNull
  public static FragmentMapSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapSettingBinding)bind(component, view, R.layout.fragment_map_setting);
  }
}
