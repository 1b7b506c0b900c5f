/*
 * Exposes the two LinearLayout rows of the dialog_waypoint_edit_type layout as final fields and
 * declares no binding variables. Instances come from the inflate overloads, which create a fresh
 * hierarchy, or from bind, which wraps an existing one. All of them delegate to ViewDataBinding
 * with this layout id.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class DialogWaypointEditTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFlyingRecord;

  @NonNull
  public final LinearLayout llMapEdit;

  /**
   * Called from a subclass constructor with views already found in the hierarchy. The fields are
   * final, so a binding always points at the views it was built with.
   */
  protected DialogWaypointEditTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFlyingRecord, LinearLayout llMapEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFlyingRecord = llFlyingRecord;
    this.llMapEdit = llMapEdit;
  }

  @NonNull
  public static DialogWaypointEditTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. It is the same as passing that component to the overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWaypointEditTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root is used only for layout parameters, and the caller
    // adds the returned root view itself.
    return (DialogWaypointEditTypeBinding)ViewDataBinding.<DialogWaypointEditTypeBinding>inflateInternal(inflater, R.layout.dialog_waypoint_edit_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWaypointEditTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWaypointEditTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogWaypointEditTypeBinding)ViewDataBinding.<DialogWaypointEditTypeBinding>inflateInternal(inflater, R.layout.dialog_waypoint_edit_type, null, false, component);
  }

  public static DialogWaypointEditTypeBinding bind(@NonNull View view) {
    // Binds to an existing view instead of creating one. The view must come from this layout for
    // the lookup to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWaypointEditTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The explicit component overload. The cast narrows the generic ViewDataBinding result to this
    // type.
    return (DialogWaypointEditTypeBinding)bind(component, view, R.layout.dialog_waypoint_edit_type);
  }
}
