/*
 * Exposes the eleven views of the widget_heq_app_setting layout as final fields: nine image tabs,
 * the navTab container and a viewPager of the project's HEQNoScrollViewPager type. The static
 * factories either inflate that layout or bind to a tree already built from it. The shorter
 * overloads fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass R.layout.widget_heq_app_setting to ViewDataBinding. Instances come from a subclass,
 * because the constructor is protected and the class is abstract.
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

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.HEQNoScrollViewPager;

public abstract class WidgetHeqAppSettingBinding extends ViewDataBinding {

  @NonNull
  public final ImageView avoidTab;

  @NonNull
  public final ImageView batteryTab;

  @NonNull
  public final ImageView deviceTab;

  @NonNull
  public final ImageView gimbalTab;

  @NonNull
  public final LinearLayout navTab;

  @NonNull
  public final ImageView othersTab;

  @NonNull
  public final ImageView rcTab;

  @NonNull
  public final ImageView rtkTab;

  @NonNull
  public final ImageView safeTab;

  @NonNull
  public final ImageView serverTab;

  @NonNull
  public final HEQNoScrollViewPager viewPager;

  /**
   * Arguments arrive in alphabetical field order, and the subclass must keep that order. For
   * example, WidgetHeqAppSettingBindingImpl passes slot 8, the avoid_tab view, first, so it lands
   * in avoidTab.
   */
  protected WidgetHeqAppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avoidTab, ImageView batteryTab, ImageView deviceTab, ImageView gimbalTab,
      LinearLayout navTab, ImageView othersTab, ImageView rcTab, ImageView rtkTab,
      ImageView safeTab, ImageView serverTab, HEQNoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidTab = avoidTab;
    this.batteryTab = batteryTab;
    this.deviceTab = deviceTab;
    this.gimbalTab = gimbalTab;
    this.navTab = navTab;
    this.othersTab = othersTab;
    this.rcTab = rcTab;
    this.rtkTab = rtkTab;
    this.safeTab = safeTab;
    this.serverTab = serverTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static WidgetHeqAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout becomes a child of root. When it is false,
    // root, which may be null, is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetHeqAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetHeqAppSettingBinding>inflateInternal(inflater, R.layout.widget_heq_app_setting, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetHeqAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent argument, so the deprecated overload below inflates with a null
    // parent and leaves the tree unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetHeqAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetHeqAppSettingBinding>inflateInternal(inflater, R.layout.widget_heq_app_setting, null, false, component);
  }

  public static WidgetHeqAppSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetHeqAppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // No new views are created. The binding is built over the view passed in, which must come from
    // widget_heq_app_setting, and the result is cast to this type.
    return (WidgetHeqAppSettingBinding)bind(component, view, R.layout.widget_heq_app_setting);
  }
}
