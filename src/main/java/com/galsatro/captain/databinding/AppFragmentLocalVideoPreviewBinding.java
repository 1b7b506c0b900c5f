/*
 * Holds typed references to the views of the local video preview layout, plus a bindable
 * VideoPreviewFragmentEvent. Those views include a VideoView, a SeekBar with current and total
 * duration labels, and close, delete and play images. Static factories inflate
 * app_fragment_local_video_preview or wrap an already inflated view through ViewDataBinding, which
 * supplies the concrete subclass. Callers then pass an event object with setEvent so the layout's
 * expressions can reach it.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.VideoPreviewFragmentEvent;

public abstract class AppFragmentLocalVideoPreviewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView cacheProgress;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout headerTitle;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final VideoView surfaceView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView videoName;

  @Bindable
  protected VideoPreviewFragmentEvent mEvent;

  /**
   * The views arrive already located and cast. They are final, so they stay the same for the life
   * of the binding.
   */
  protected AppFragmentLocalVideoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, ImageView btnDelete, TextView cacheProgress,
      ConstraintLayout clBottom, ConstraintLayout headerTitle, ImageView ivPlay, SeekBar seekbar,
      VideoView surfaceView, TextView tvDuration, TextView tvTotalDuration, TextView videoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.cacheProgress = cacheProgress;
    this.clBottom = clBottom;
    this.headerTitle = headerTitle;
    this.ivPlay = ivPlay;
    this.seekbar = seekbar;
    this.surfaceView = surfaceView;
    this.tvDuration = tvDuration;
    this.tvTotalDuration = tvTotalDuration;
    this.videoName = videoName;
  }

  /**
   * Returns the event as last set, or null if none was set.
   */
  @Nullable
  public VideoPreviewFragmentEvent getEvent() {
    return mEvent;
  }

  /**
   * Abstract, so the concrete binding decides how a new event is stored and which views it
   * updates.
   */
  public abstract void setEvent(@Nullable VideoPreviewFragmentEvent event);

  @NonNull
  public static AppFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent gives layout params, and attachToRoot decides whether the view is also added to
    // it.
    return ViewDataBinding.<AppFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.app_fragment_local_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static AppFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent, no parent layout params are applied.
    return ViewDataBinding.<AppFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.app_fragment_local_video_preview, null, false, component);
  }

  public static AppFragmentLocalVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppFragmentLocalVideoPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view from this layout. bind selects the binding class by layout id, which
    // is what makes the cast hold.
    return (AppFragmentLocalVideoPreviewBinding)bind(component, view, R.layout.app_fragment_local_video_preview);
  }
}
