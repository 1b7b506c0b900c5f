/*
 * Gives typed access to the single HEQLineChart in the app_fragment_analyze_overview layout, with
 * static factories that inflate that layout or wrap a view that is already inflated. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The class
 * declares no bindable variables, so callers use it only to reach the chart.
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
import com.galsatro.captain.ui.widget.HEQLineChart;

public abstract class AppFragmentAnalyzeOverviewBinding extends ViewDataBinding {

  @NonNull
  public final HEQLineChart lineChart;

  protected AppFragmentAnalyzeOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HEQLineChart lineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChart = lineChart;
  }

  @NonNull
  public static AppFragmentAnalyzeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppFragmentAnalyzeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and attachToRoot decides whether the inflated view is
    // also added to it.
    return ViewDataBinding.<AppFragmentAnalyzeOverviewBinding>inflateInternal(inflater, R.layout.app_fragment_analyze_overview, root, attachToRoot, component);
  }

  @NonNull
  public static AppFragmentAnalyzeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppFragmentAnalyzeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated detached and gets no parent layout
    // params.
    return ViewDataBinding.<AppFragmentAnalyzeOverviewBinding>inflateInternal(inflater, R.layout.app_fragment_analyze_overview, null, false, component);
  }

  public static AppFragmentAnalyzeOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppFragmentAnalyzeOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from app_fragment_analyze_overview, because bind
    // picks the binding class by this layout id.
    return (AppFragmentAnalyzeOverviewBinding)bind(component, view, R.layout.app_fragment_analyze_overview);
  }
}
