/*
 * Exposes the four views of the widget_mission_control layout: three image buttons
 * (airlineExecute, airlineModeSwitch, airlineStop) and the leftMenu LinearLayout. Callers obtain
 * it through inflate, which creates the views from R.layout.widget_mission_control, or through
 * bind, which wraps views already created from it. Each short overload adds DataBindingUtil's
 * default component and calls its deprecated overload, which does the work in ViewDataBinding.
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

public abstract class WidgetMissionControlBinding extends ViewDataBinding {

  @NonNull
  public final ImageView airlineExecute;

  @NonNull
  public final ImageView airlineModeSwitch;

  @NonNull
  public final ImageView airlineStop;

  @NonNull
  public final LinearLayout leftMenu;

  /**
   * The three image buttons come first and the menu container last. Each argument goes straight
   * into the final field of the same name.
   */
  protected WidgetMissionControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airlineExecute, ImageView airlineModeSwitch, ImageView airlineStop,
      LinearLayout leftMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineExecute = airlineExecute;
    this.airlineModeSwitch = airlineModeSwitch;
    this.airlineStop = airlineStop;
    this.leftMenu = leftMenu;
  }

  @NonNull
  public static WidgetMissionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the control panel joins root's children. When it is false, root
    // only contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetMissionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetMissionControlBinding>inflateInternal(inflater, R.layout.widget_mission_control, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetMissionControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component. The overload it reaches passes a null parent and false
    // to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetMissionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetMissionControlBinding>inflateInternal(inflater, R.layout.widget_mission_control, null, false, component);
  }

  public static WidgetMissionControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetMissionControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates no views. It binds to an already inflated tree of this layout and casts the
    // library's result to this type.
    return (WidgetMissionControlBinding)bind(component, view, R.layout.widget_mission_control);
  }
}
