/*
 * Declares the view holder for the fragment_cloud_project layout: seven final, non-null references
 * to one ShapeableImageView and six TextViews, each filled once by a subclass constructor. The
 * static inflate and bind overloads give callers an instance. The forms without a component supply
 * DataBindingUtil's default component and delegate to the forms that take one, which hand
 * R.layout.fragment_cloud_project to ViewDataBinding.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.galsatro.captain.R;

public abstract class FragmentCloudProjectBinding extends ViewDataBinding {
  @NonNull
  public final TextView droneSn;

  @NonNull
  public final TextView exit;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView organizeName;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView rcSn;

  @NonNull
  public final TextView snTitle;

  /**
   * The parameters are in alphabetical order, not layout order, and six of them are TextViews. A
   * swapped argument would still compile, so callers must keep this exact order.
   */
  protected FragmentCloudProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView droneSn, TextView exit, ShapeableImageView icon, TextView organizeName,
      TextView projectName, TextView rcSn, TextView snTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.droneSn = droneSn;
    this.exit = exit;
    this.icon = icon;
    this.organizeName = organizeName;
    this.projectName = projectName;
    this.rcSn = rcSn;
    this.snTitle = snTitle;
  }

  @NonNull
  public static FragmentCloudProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudProjectBinding>inflateInternal(inflater, R.layout.fragment_cloud_project, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root is inflated detached, and the caller must attach
    // binding.getRoot() itself.
    return ViewDataBinding.<FragmentCloudProjectBinding>inflateInternal(inflater, R.layout.fragment_cloud_project, null, false, component);
  }

  public static FragmentCloudProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds over view's subtree.
    return (FragmentCloudProjectBinding)bind(component, view, R.layout.fragment_cloud_project);
  }
}
