/*
 * Gives typed access to the views of the dialog_storage_path layout: two buttons and two text
 * views, kept in final fields. A caller gets an instance in one of two ways: it inflates the
 * layout through an inflate overload, or it attaches to an already inflated view through bind.
 * Every overload ends in ViewDataBinding, which builds the concrete subclass and passes the
 * matching views to the constructor.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class DialogStoragePathBinding extends ViewDataBinding {
  @NonNull
  public final Button customPath;

  @NonNull
  public final Button defaultPath;

  @NonNull
  public final TextView storagePath;

  @NonNull
  public final TextView title;

  /**
   * Runs from a subclass constructor, which supplies the views it found in the inflated hierarchy.
   * Each reference is stored once and never reassigned.
   */
  protected DialogStoragePathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button customPath, Button defaultPath, TextView storagePath, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customPath = customPath;
    this.defaultPath = defaultPath;
    this.storagePath = storagePath;
    this.title = title;
  }

  @NonNull
  public static DialogStoragePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default binding component and otherwise behaves like the
    // four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStoragePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the generic result. attachToRoot decides whether the new tree is added to
    // root, or whether root only supplies layout parameters.
    return (DialogStoragePathBinding)ViewDataBinding.<DialogStoragePathBinding>inflateInternal(inflater, R.layout.dialog_storage_path, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStoragePathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root view gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStoragePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogStoragePathBinding)ViewDataBinding.<DialogStoragePathBinding>inflateInternal(inflater, R.layout.dialog_storage_path, null, false, component);
  }

  public static DialogStoragePathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStoragePathBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_storage_path instead of inflating a new one.
    return (DialogStoragePathBinding)bind(component, view, R.layout.dialog_storage_path);
  }
}
