/*
 * Provides a typed binding for the spinner_heq layout that exposes no view fields, together with
 * static inflate and bind factories. Overloads without a component argument pass the default
 * component from DataBindingUtil to the deprecated overload that takes one.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class SpinnerHeqBinding extends ViewDataBinding {
  /**
   * Holds no view references, so callers reach the layout's views only through the root view of
   * the base binding.
   */
  protected SpinnerHeqBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpinnerHeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerHeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates spinner_heq under the optional parent; when attachToRoot is false, the caller
    // attaches the result.
    return ViewDataBinding.<SpinnerHeqBinding>inflateInternal(inflater, R.layout.spinner_heq, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerHeqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerHeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view starts detached.
    return ViewDataBinding.<SpinnerHeqBinding>inflateInternal(inflater, R.layout.spinner_heq, null, false, component);
  }

  @NonNull
  public static SpinnerHeqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerHeqBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing spinner_heq view and casts it to this type.
    return (SpinnerHeqBinding)bind(component, view, R.layout.spinner_heq);
  }
}
