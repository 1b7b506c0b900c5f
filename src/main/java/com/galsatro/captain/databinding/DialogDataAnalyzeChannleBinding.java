/*
 * Holds typed references to the dialog_data_analyze_channle layout's title and two LinearLayout
 * rows, llDevice and llSdCard. The static inflate methods inflate that layout through
 * ViewDataBinding. The bind methods attach to a view that already exists. Both routes fill the
 * final fields through the protected constructor. The class declares no variables, so callers work
 * directly with the views.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class DialogDataAnalyzeChannleBinding extends ViewDataBinding {
  /**
   * Both rows are LinearLayout, so they expose container methods as well as the general view API.
   */
  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llSdCard;

  @NonNull
  public final TextView title;

  /**
   * The views come in alphabetical field order: llDevice, llSdCard, then title.
   */
  protected DialogDataAnalyzeChannleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDevice, LinearLayout llSdCard, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDevice = llDevice;
    this.llSdCard = llSdCard;
    this.title = title;
  }

  @NonNull
  public static DialogDataAnalyzeChannleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. Root may be null when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDataAnalyzeChannleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id R.layout.dialog_data_analyze_channle is fixed here and in the null-root
    // overload below.
    return ViewDataBinding.<DialogDataAnalyzeChannleBinding>inflateInternal(inflater, R.layout.dialog_data_analyze_channle, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDataAnalyzeChannleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the root's XML layout parameters
    // are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDataAnalyzeChannleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDataAnalyzeChannleBinding>inflateInternal(inflater, R.layout.dialog_data_analyze_channle, null, false, component);
  }

  public static DialogDataAnalyzeChannleBinding bind(@NonNull View view) {
    // Reuses an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDataAnalyzeChannleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id, so the result is cast down
    // to this class.
    return (DialogDataAnalyzeChannleBinding)bind(component, view, R.layout.dialog_data_analyze_channle);
  }
}
