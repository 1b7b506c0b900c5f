/*
 * Holds the single RecyclerView of the popup_spinner layout and provides static inflate and bind
 * factories that return this typed binding. Overloads without a component argument pass the
 * default component from DataBindingUtil to the deprecated overload that takes one.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.captain.R;

public abstract class PopupSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the list view handed over by a subclass, which is the only view this binding exposes.
   */
  protected PopupSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PopupSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates popup_spinner under the optional parent; when attachToRoot is false, the parent
    // supplies only layout parameters.
    return ViewDataBinding.<PopupSpinnerBinding>inflateInternal(inflater, R.layout.popup_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<PopupSpinnerBinding>inflateInternal(inflater, R.layout.popup_spinner, null, false, component);
  }

  @NonNull
  public static PopupSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for a view already inflated from popup_spinner and casts it to this
    // type.
    return (PopupSpinnerBinding)bind(component, view, R.layout.popup_spinner);
  }
}
