/*
 * Gives typed access to four text views in the dialog_analyze_type layout: a title and three
 * option labels. The static inflate overloads pass that layout id to
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already been inflated.
 * In both cases the concrete binding fills these final fields through the protected constructor.
 * No variables or expressions are declared, so the binding only holds views.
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

public abstract class DialogAnalyzeTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView analyzeTypeTitle;

  @NonNull
  public final TextView ch4Detail;

  @NonNull
  public final TextView ch4Normal;

  @NonNull
  public final TextView lightDetail;

  /**
   * The text views arrive in alphabetical field order, so the order of the parameters is part of
   * the contract with the subclass.
   */
  protected DialogAnalyzeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView analyzeTypeTitle, TextView ch4Detail, TextView ch4Normal, TextView lightDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analyzeTypeTitle = analyzeTypeTitle;
    this.ch4Detail = ch4Detail;
    this.ch4Normal = ch4Normal;
    this.lightDetail = lightDetail;
  }

  @NonNull
  public static DialogAnalyzeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true, the new layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnalyzeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_analyze_type and returns it typed as this binding.
    return ViewDataBinding.<DialogAnalyzeTypeBinding>inflateInternal(inflater, R.layout.dialog_analyze_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAnalyzeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and its XML root layout parameters are not
    // applied against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnalyzeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAnalyzeTypeBinding>inflateInternal(inflater, R.layout.dialog_analyze_type, null, false, component);
  }

  public static DialogAnalyzeTypeBinding bind(@NonNull View view) {
    // Wraps an existing dialog_analyze_type view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnalyzeTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the untyped binding that the base class returns for this layout id.
    return (DialogAnalyzeTypeBinding)bind(component, view, R.layout.dialog_analyze_type);
  }
}
