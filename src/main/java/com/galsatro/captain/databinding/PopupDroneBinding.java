/*
 * Holds the three text views of the popup_drone layout and provides static factories that either
 * inflate that layout or bind an already inflated view, returning this typed binding. The
 * overloads without a component argument fill it in with the default component from
 * DataBindingUtil.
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

public abstract class PopupDroneBinding extends ViewDataBinding {
  @NonNull
  public final TextView matrice300;

  @NonNull
  public final TextView others;

  @NonNull
  public final TextView phantom;

  /**
   * Only stores the view references passed in by a subclass; the order of the three TextView
   * parameters decides which field each view lands in.
   */
  protected PopupDroneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView matrice300, TextView others, TextView phantom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matrice300 = matrice300;
    this.others = others;
    this.phantom = phantom;
  }

  @NonNull
  public static PopupDroneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDroneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root supplies only layout parameters, and the caller must
    // add the returned binding's root view itself.
    return ViewDataBinding.<PopupDroneBinding>inflateInternal(inflater, R.layout.popup_drone, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDroneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDroneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view starts unattached and has no layout parameters from
    // a parent.
    return ViewDataBinding.<PopupDroneBinding>inflateInternal(inflater, R.layout.popup_drone, null, false, component);
  }

  @NonNull
  public static PopupDroneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDroneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for the view, and the result is cast
    // to this type.
    return (PopupDroneBinding)bind(component, view, R.layout.popup_drone);
  }
}
