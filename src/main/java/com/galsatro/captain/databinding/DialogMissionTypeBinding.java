/*
 * Gives typed access to the dialog_mission_type layout's title and its three LinearLayout rows,
 * llCorridor, llSurvey and llWaypoint. The static inflate overloads inflate that layout through
 * ViewDataBinding. The bind overloads wrap a view that is already inflated. Either way, the
 * concrete binding sets the final fields through the protected constructor. The binding holds no
 * variables, so callers attach any listeners to these rows themselves.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class DialogMissionTypeBinding extends ViewDataBinding {
  /**
   * The three rows share the LinearLayout type, so only the field name tells them apart.
   */
  @NonNull
  public final LinearLayout llCorridor;

  @NonNull
  public final LinearLayout llSurvey;

  @NonNull
  public final LinearLayout llWaypoint;

  @NonNull
  public final TextView title;

  /**
   * The parameters follow alphabetical field order, and the subclass must pass the views in
   * exactly this order.
   */
  protected DialogMissionTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCorridor, LinearLayout llSurvey, LinearLayout llWaypoint, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCorridor = llCorridor;
    this.llSurvey = llSurvey;
    this.llWaypoint = llWaypoint;
    this.title = title;
  }

  @NonNull
  public static DialogMissionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. With attachToRoot true, the layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMissionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_mission_type and returns it typed through the explicit type
    // argument.
    return ViewDataBinding.<DialogMissionTypeBinding>inflateInternal(inflater, R.layout.dialog_mission_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMissionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout parameters are not
    // resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMissionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMissionTypeBinding>inflateInternal(inflater, R.layout.dialog_mission_type, null, false, component);
  }

  public static DialogMissionTypeBinding bind(@NonNull View view) {
    // Binds an existing dialog_mission_type view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMissionTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding that the base class returns for this layout id is cast to this type.
    return (DialogMissionTypeBinding)bind(component, view, R.layout.dialog_mission_type);
  }
}
