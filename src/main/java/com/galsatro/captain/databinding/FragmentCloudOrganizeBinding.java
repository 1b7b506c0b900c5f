/*
 * Holds typed references to the two views of the fragment_cloud_organize layout, a DescSpinnerCell
 * and a RecyclerView, and provides static factories that create the holder. The inflate overloads
 * without a component pass DataBindingUtil's default component to the component-taking overloads.
 * Those overloads call ViewDataBinding.inflateInternal with R.layout.fragment_cloud_organize. The
 * bind methods wrap a view that is already inflated, using the same layout id.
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

import dji.v5.ux.accessory.DescSpinnerCell;

public abstract class FragmentCloudOrganizeBinding extends ViewDataBinding {
  @NonNull
  public final DescSpinnerCell myOrganize;

  @NonNull
  public final RecyclerView productRecycler;

  /**
   * Both view fields are final and set once here, from the views the calling subclass found in the
   * inflated tree.
   */
  protected FragmentCloudOrganizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DescSpinnerCell myOrganize, RecyclerView productRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myOrganize = myOrganize;
    this.productRecycler = productRecycler;
  }

  @NonNull
  public static FragmentCloudOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudOrganizeBinding>inflateInternal(inflater, R.layout.fragment_cloud_organize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null is passed as the parent and false as attachToRoot, so the returned root has no parent
    // and the caller must add it to a container.
    return ViewDataBinding.<FragmentCloudOrganizeBinding>inflateInternal(inflater, R.layout.fragment_cloud_organize, null, false, component);
  }

  public static FragmentCloudOrganizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudOrganizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build over view, and the cast assumes view
    // came from fragment_cloud_organize.
    return (FragmentCloudOrganizeBinding)bind(component, view, R.layout.fragment_cloud_organize);
  }
}
