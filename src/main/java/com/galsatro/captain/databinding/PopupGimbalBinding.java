/*
 * Holds the two text views of the popup_gimbal layout and provides static factories that inflate
 * the layout or bind an existing view, returning this typed binding. Overloads that lack a
 * component argument fill in the default component from DataBindingUtil.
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

public abstract class PopupGimbalBinding extends ViewDataBinding {
  @NonNull
  public final TextView manual;

  @NonNull
  public final TextView waypoint;

  /**
   * Keeps the two views a subclass supplies; the parameter order decides which one becomes the
   * manual field and which becomes the waypoint field.
   */
  protected PopupGimbalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView manual, TextView waypoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manual = manual;
    this.waypoint = waypoint;
  }

  @NonNull
  public static PopupGimbalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupGimbalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates popup_gimbal under the optional parent; when attachToRoot is false, the caller must
    // attach the returned root itself.
    return ViewDataBinding.<PopupGimbalBinding>inflateInternal(inflater, R.layout.popup_gimbal, root, attachToRoot, component);
  }

  @NonNull
  public static PopupGimbalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupGimbalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view is left unattached.
    return ViewDataBinding.<PopupGimbalBinding>inflateInternal(inflater, R.layout.popup_gimbal, null, false, component);
  }

  @NonNull
  public static PopupGimbalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupGimbalBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from popup_gimbal and casts the result to
    // this type.
    return (PopupGimbalBinding)bind(component, view, R.layout.popup_gimbal);
  }
}
