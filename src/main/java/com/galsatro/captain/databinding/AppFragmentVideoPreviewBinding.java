/*
 * Declares the video preview binding for R.layout.app_fragment_video_preview. Thirteen public
 * final fields expose the layout's views, including a TextureView surface, a SeekBar, and text
 * views for durations and cache progress, while mEvent holds the bound VideoPreviewFragmentEvent.
 * The constructor only stores the views; setEvent is abstract, so a subclass stores the event and
 * schedules the rebind. The non-deprecated inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to the Object-typed overloads, which call inflateInternal
 * or bind with this layout id.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.VideoPreviewFragmentEvent;

public abstract class AppFragmentVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final TextView cacheProgress;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout headerTitle;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextureView surfaceView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView videoName;

  @Bindable
  protected VideoPreviewFragmentEvent mEvent;

  /**
   * Assigns each view as given; _localFieldCount goes unchanged to ViewDataBinding and sets how
   * many observable fields the subclass tracks.
   */
  protected AppFragmentVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnDelete, ImageView btnDownload, TextView cacheProgress,
      ConstraintLayout clBottom, ConstraintLayout headerTitle, ImageView ivPlay,
      ImageView previewImage, SeekBar seekbar, TextureView surfaceView, TextView tvDuration,
      TextView tvTotalDuration, TextView videoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.cacheProgress = cacheProgress;
    this.clBottom = clBottom;
    this.headerTitle = headerTitle;
    this.ivPlay = ivPlay;
    this.previewImage = previewImage;
    this.seekbar = seekbar;
    this.surfaceView = surfaceView;
    this.tvDuration = tvDuration;
    this.tvTotalDuration = tvTotalDuration;
    this.videoName = videoName;
  }

  public abstract void setEvent(@Nullable VideoPreviewFragmentEvent event);

  @Nullable
  public VideoPreviewFragmentEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static AppFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the inflated tree joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AppFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the video preview layout and returns the binding for its views.
    return ViewDataBinding.<AppFragmentVideoPreviewBinding>inflateInternal(inflater, R.layout.app_fragment_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static AppFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AppFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned without being
    // attached to any hierarchy.
    return ViewDataBinding.<AppFragmentVideoPreviewBinding>inflateInternal(inflater, R.layout.app_fragment_video_preview, null, false, component);
  }

  @NonNull
  public static AppFragmentVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AppFragmentVideoPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the video preview layout.
    return (AppFragmentVideoPreviewBinding)bind(component, view, R.layout.app_fragment_video_preview);
  }
}
