/*
 * Declares the photo preview binding. Public final fields hold the layout's views, mEvent holds
 * the bound PhotoPreviewFragmentEvent, and static inflate and bind methods produce instances for
 * R.layout.app_fragment_photo_preview. setEvent is abstract, so storing the event and scheduling a
 * rebind fall to a subclass such as AppFragmentPhotoPreviewBindingImpl. The three-argument and
 * one-argument inflate methods and the one-argument bind method pass
 * DataBindingUtil.getDefaultComponent() to the deprecated Object-typed overloads, which do the
 * actual work.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent;

public abstract class AppFragmentPhotoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ConstraintLayout headerTitle;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected PhotoPreviewFragmentEvent mEvent;

  /**
   * Only stores the views; _localFieldCount tells the base class how many observable fields the
   * subclass tracks, which is 0 in AppFragmentPhotoPreviewBindingImpl.
   */
  protected AppFragmentPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnDelete, ImageView btnDownload, ImageView btnLeft,
      ImageView btnRight, ConstraintLayout headerTitle, LinearLayout llDelete, TextView title,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.headerTitle = headerTitle;
    this.llDelete = llDelete;
    this.title = title;
    this.viewPager = viewPager;
  }

  public abstract void setEvent(@Nullable PhotoPreviewFragmentEvent event);

  @Nullable
  public PhotoPreviewFragmentEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static AppFragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AppFragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the photo preview layout under root, attaching it only when
    // attachToRoot is true, and returns the binding for its views.
    return ViewDataBinding.<AppFragmentPhotoPreviewBinding>inflateInternal(inflater, R.layout.app_fragment_photo_preview, root, attachToRoot, component);
  }

  @NonNull
  public static AppFragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AppFragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned without being
    // attached to any hierarchy.
    return ViewDataBinding.<AppFragmentPhotoPreviewBinding>inflateInternal(inflater, R.layout.app_fragment_photo_preview, null, false, component);
  }

  @NonNull
  public static AppFragmentPhotoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AppFragmentPhotoPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the photo preview layout.
    return (AppFragmentPhotoPreviewBinding)bind(component, view, R.layout.app_fragment_photo_preview);
  }
}
