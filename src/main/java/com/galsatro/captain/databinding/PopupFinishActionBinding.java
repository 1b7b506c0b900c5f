/*
 * Holds the four text views of the popup_finish_action layout and provides static factories to
 * inflate that layout or bind an already inflated view. Each overload without a component argument
 * passes the default component from DataBindingUtil and then calls the deprecated overload, which
 * does the work through ViewDataBinding.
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

public abstract class PopupFinishActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoReturn;

  @NonNull
  public final TextView hover;

  @NonNull
  public final TextView landing;

  @NonNull
  public final TextView returnStart;

  /**
   * Stores the four views exactly as a subclass passes them; a change to the parameter order would
   * move views into the wrong fields.
   */
  protected PopupFinishActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoReturn, TextView hover, TextView landing, TextView returnStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoReturn = autoReturn;
    this.hover = hover;
    this.landing = landing;
    this.returnStart = returnStart;
  }

  @NonNull
  public static PopupFinishActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupFinishActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates popup_finish_action into the given parent; with attachToRoot false, the parent
    // supplies only layout parameters and the caller attaches the returned root.
    return ViewDataBinding.<PopupFinishActionBinding>inflateInternal(inflater, R.layout.popup_finish_action, root, attachToRoot, component);
  }

  @NonNull
  public static PopupFinishActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupFinishActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is passed, the result is a detached view tree that the caller must place.
    return ViewDataBinding.<PopupFinishActionBinding>inflateInternal(inflater, R.layout.popup_finish_action, null, false, component);
  }

  @NonNull
  public static PopupFinishActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupFinishActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the popup_finish_action layout id to build the binding for an existing view, and the
    // result is cast to this type.
    return (PopupFinishActionBinding)bind(component, view, R.layout.popup_finish_action);
  }
}
