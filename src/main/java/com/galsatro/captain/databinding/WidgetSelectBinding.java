/*
 * Holds typed references to the four TextViews of the widget_select layout, plus static entry
 * points that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones. Every inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.widget_select, and every bind path ends in the library bind lookup for that same layout
 * id.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class WidgetSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Only a subclass can build this, handing over views already found in the inflated tree.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected WidgetSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFour, TextView tvOne, TextView tvThree, TextView tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @NonNull
  public static WidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectBinding>inflateInternal(inflater, R.layout.widget_select, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that is attached nowhere.
    return ViewDataBinding.<WidgetSelectBinding>inflateInternal(inflater, R.layout.widget_select, null, false, component);
  }

  public static WidgetSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a widget_select layout.
    return (WidgetSelectBinding)bind(component, view, R.layout.widget_select);
  }
}
