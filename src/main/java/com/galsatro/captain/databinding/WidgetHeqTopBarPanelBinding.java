/*
 * Gives typed access to the five views of the widget_heq_top_bar_panel layout: back and setting
 * images, two LinearLayout groups and a system status widget from an imported UI library. The
 * inflate and bind factories create the binding from that layout. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which name
 * R.layout.widget_heq_top_bar_panel. Since the class is abstract with a protected constructor,
 * only a subclass can create instances.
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

import dji.v5.ux.core.widget.systemstatus.SystemStatusWidget;

public abstract class WidgetHeqTopBarPanelBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout leftItems;

  @NonNull
  public final LinearLayout rightItems;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final SystemStatusWidget systemStatus;

  /**
   * The base constructor runs first with _localFieldCount, and then each view argument is stored
   * in its matching final field in order.
   */
  protected WidgetHeqTopBarPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout leftItems, LinearLayout rightItems, ImageView setting,
      SystemStatusWidget systemStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.leftItems = leftItems;
    this.rightItems = rightItems;
    this.setting = setting;
    this.systemStatus = systemStatus;
  }

  @NonNull
  public static WidgetHeqTopBarPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated panel to root. False lets root supply only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetHeqTopBarPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetHeqTopBarPanelBinding>inflateInternal(inflater, R.layout.widget_heq_top_bar_panel, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetHeqTopBarPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the deprecated overload passes null and false, so the caller must add the
    // returned root to a layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetHeqTopBarPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetHeqTopBarPanelBinding>inflateInternal(inflater, R.layout.widget_heq_top_bar_panel, null, false, component);
  }

  public static WidgetHeqTopBarPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetHeqTopBarPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that already holds the widget_heq_top_bar_panel tree instead of inflating,
    // then casts the result.
    return (WidgetHeqTopBarPanelBinding)bind(component, view, R.layout.widget_heq_top_bar_panel);
  }
}
