/*
 * Holds typed references to the four views of the cloud API screen and offers static inflate and
 * bind entry points that produce a binding for R.layout.activity_cloud_api. Each inflate overload
 * ends in inflateInternal and each bind overload ends in the inherited bind. Overloads without a
 * component argument pass the default component from DataBindingUtil.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class ActivityCloudApiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TextView select;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Subclasses pass the looked-up views in this parameter order, and _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected ActivityCloudApiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, FrameLayout fragment, TextView select, ConstraintLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.fragment = fragment;
    this.select = select;
    this.titleBar = titleBar;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static ActivityCloudApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudApiBinding>inflateInternal(inflater, R.layout.activity_cloud_api, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityCloudApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudApiBinding>inflateInternal(inflater, R.layout.activity_cloud_api, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the cast assumes the view came from activity_cloud_api.
   */
  public static ActivityCloudApiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudApiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudApiBinding)bind(component, view, R.layout.activity_cloud_api);
  }
}
