/*
 * Exposes the views of the dialog_dem_file_manager layout as typed final fields. These are a
 * header ConstraintLayout, a close text view, two image views for editing and importing, and a
 * RecyclerView. A binding is made either by inflating the layout through the static inflate
 * overloads or by binding a view that has already been inflated. Both paths go through
 * ViewDataBinding and fill the fields via the protected constructor. Nothing here sets up the
 * RecyclerView's adapter or layout manager, so the code using the binding has to attach them
 * before the list can show items.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.captain.R;

public abstract class DialogDemFileManagerBinding extends ViewDataBinding {
  /**
   * close is a TextView, not a button, so it is the text view's own click handling that makes it
   * act as one.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView editDem;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView importDem;

  /**
   * The list view is only referenced here.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * The five views are passed in alphabetical field order, which the subclass must follow by
   * position.
   */
  protected DialogDemFileManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView close, ImageView editDem, ConstraintLayout header, ImageView importDem,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.editDem = editDem;
    this.header = header;
    this.importDem = importDem;
    this.recycler = recycler;
  }

  @NonNull
  public static DialogDemFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDemFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_dem_file_manager and returns it typed through the explicit type
    // argument.
    return ViewDataBinding.<DialogDemFileManagerBinding>inflateInternal(inflater, R.layout.dialog_dem_file_manager, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDemFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and the layout's root parameters have no
    // container to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDemFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDemFileManagerBinding>inflateInternal(inflater, R.layout.dialog_dem_file_manager, null, false, component);
  }

  public static DialogDemFileManagerBinding bind(@NonNull View view) {
    // Binds an existing view from this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDemFileManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The untyped binding from the base class is cast to this type.
    return (DialogDemFileManagerBinding)bind(component, view, R.layout.dialog_dem_file_manager);
  }
}
