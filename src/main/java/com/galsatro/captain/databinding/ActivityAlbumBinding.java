/*
 * Typed view binding for the activity_album layout. Final fields expose the views with ids. Two
 * bindable variables, a view model and a click-event handler, are set through abstract setters
 * implemented by the generated subclass. Each factory method resolves to inflateInternal or bind
 * with R.layout.activity_album.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent;
import com.galsatro.captain.ui.viewmodel.AlbumViewModel;

public abstract class ActivityAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout editMenu;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final AppCompatSpinner mediaSource;

  @NonNull
  public final AppCompatSpinner mediaType;

  @NonNull
  public final FrameLayout previewImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final TextView selectMode;

  /**
   * Written only through setViewmodel in the subclass, which also triggers a rebind; layout
   * expressions read it.
   */
  @Bindable
  protected AlbumViewModel mViewmodel;

  /**
   * Holds the click handler that layout expressions can call; it is set through setEvent like the
   * view model.
   */
  @Bindable
  protected CameraAlbumActivityClickEvent mEvent;

  protected ActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout delete, LinearLayout download, LinearLayout editMenu,
      LinearLayout llEmpty, AppCompatSpinner mediaSource, AppCompatSpinner mediaType,
      FrameLayout previewImage, RecyclerView recyclerView, LinearLayout selectAll,
      TextView selectMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.delete = delete;
    this.download = download;
    this.editMenu = editMenu;
    this.llEmpty = llEmpty;
    this.mediaSource = mediaSource;
    this.mediaType = mediaType;
    this.previewImage = previewImage;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.selectMode = selectMode;
  }

  /**
   * Implemented by the generated subclass, which stores the value and schedules the bindings that
   * depend on it.
   */
  public abstract void setViewmodel(@Nullable AlbumViewModel viewmodel);

  @Nullable
  public AlbumViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setEvent(@Nullable CameraAlbumActivityClickEvent event);

  @Nullable
  public CameraAlbumActivityClickEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, null, false, component);
  }

  public static ActivityAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind resolves the binding registered for this layout id.
    return (ActivityAlbumBinding)bind(component, view, R.layout.activity_album);
  }
}
