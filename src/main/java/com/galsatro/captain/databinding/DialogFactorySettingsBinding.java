/*
 * Holds typed references to the three views of the dialog_factory_settings layout: a close button,
 * a settingSn button and an snCode edit field. The static inflate and bind methods hand the layout
 * id to ViewDataBinding, which creates the concrete binding. That binding assigns these final
 * fields through the protected constructor. No variables are declared, so any reading of the edit
 * field or click handling is done by the caller.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class DialogFactorySettingsBinding extends ViewDataBinding {
  /**
   * Both buttons and the edit field are final and set once at construction.
   */
  @NonNull
  public final Button close;

  @NonNull
  public final Button settingSn;

  @NonNull
  public final EditText snCode;

  /**
   * The views are passed in alphabetical field order: close, settingSn, then snCode.
   */
  protected DialogFactorySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button close, Button settingSn, EditText snCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.settingSn = settingSn;
    this.snCode = snCode;
  }

  @NonNull
  public static DialogFactorySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default DataBindingComponent from DataBindingUtil. Root may be null when nothing
    // is to be attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFactorySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_factory_settings and returns the result typed as this binding.
    return ViewDataBinding.<DialogFactorySettingsBinding>inflateInternal(inflater, R.layout.dialog_factory_settings, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFactorySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the XML root layout parameters are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFactorySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFactorySettingsBinding>inflateInternal(inflater, R.layout.dialog_factory_settings, null, false, component);
  }

  public static DialogFactorySettingsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFactorySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is untyped for the layout id, so its result is cast here.
    return (DialogFactorySettingsBinding)bind(component, view, R.layout.dialog_factory_settings);
  }
}
