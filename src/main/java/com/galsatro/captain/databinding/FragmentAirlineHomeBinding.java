/*
 * Gives typed access to seventeen views of the fragment_airline_home layout: dividers, titles, a
 * name input, drone and height-mode text views, and three payload rows, each a LinearLayout with
 * its own name TextView, inside a ConstraintLayout. It declares no bindable variables, so it
 * offers no setters and only looks up views. As with the other bindings, the inflate overloads
 * create a new hierarchy and the bind overloads wrap an existing one, all through ViewDataBinding
 * with this layout id.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class FragmentAirlineHomeBinding extends ViewDataBinding {
  @NonNull
  public final View dividerGimbal;

  @NonNull
  public final TextView dividerHeightMode;

  @NonNull
  public final View dividerName;

  @NonNull
  public final View dividerPayload;

  @NonNull
  public final TextView heightModeTitle;

  /**
   * The only editable view here. The binding gives direct access to it, and reading or writing its
   * text is left to the caller.
   */
  @NonNull
  public final EditText inputName;

  @NonNull
  public final TextView missionNameTitle;

  /**
   * Payload rows come in pairs: payload1 goes with payload1Name, and the same holds for rows 2 and
   * 3.
   */
  @NonNull
  public final LinearLayout payload1;

  @NonNull
  public final TextView payload1Name;

  @NonNull
  public final LinearLayout payload2;

  @NonNull
  public final TextView payload2Name;

  @NonNull
  public final LinearLayout payload3;

  @NonNull
  public final TextView payload3Name;

  /**
   * Declared as a ConstraintLayout, so callers can use its constraint-specific API without a cast.
   */
  @NonNull
  public final ConstraintLayout payloadPan;

  @NonNull
  public final TextView selectDroneTitle;

  @NonNull
  public final TextView tvDrone;

  @NonNull
  public final TextView tvHeightMode;

  /**
   * The order of the seventeen parameters must match the field assignments below. Several share a
   * type, such as View or TextView, so a swapped argument would still compile.
   */
  protected FragmentAirlineHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerGimbal, TextView dividerHeightMode, View dividerName, View dividerPayload,
      TextView heightModeTitle, EditText inputName, TextView missionNameTitle,
      LinearLayout payload1, TextView payload1Name, LinearLayout payload2, TextView payload2Name,
      LinearLayout payload3, TextView payload3Name, ConstraintLayout payloadPan,
      TextView selectDroneTitle, TextView tvDrone, TextView tvHeightMode) {
    // The superclass stores the component, root and local field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerGimbal = dividerGimbal;
    this.dividerHeightMode = dividerHeightMode;
    this.dividerName = dividerName;
    this.dividerPayload = dividerPayload;
    this.heightModeTitle = heightModeTitle;
    this.inputName = inputName;
    this.missionNameTitle = missionNameTitle;
    this.payload1 = payload1;
    this.payload1Name = payload1Name;
    this.payload2 = payload2;
    this.payload2Name = payload2Name;
    this.payload3 = payload3;
    this.payload3Name = payload3Name;
    this.payloadPan = payloadPan;
    this.selectDroneTitle = selectDroneTitle;
    this.tvDrone = tvDrone;
    this.tvHeightMode = tvHeightMode;
  }

  @NonNull
  public static FragmentAirlineHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The result is the same as passing that component to the
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirlineHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. With false, root only supplies layout
    // parameters.
    return (FragmentAirlineHomeBinding)ViewDataBinding.<FragmentAirlineHomeBinding>inflateInternal(inflater, R.layout.fragment_airline_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAirlineHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirlineHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The deprecated component overload passes a null root and false for attachment.
    return (FragmentAirlineHomeBinding)ViewDataBinding.<FragmentAirlineHomeBinding>inflateInternal(inflater, R.layout.fragment_airline_home, null, false, component);
  }

  public static FragmentAirlineHomeBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_airline_home view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAirlineHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for this layout id to this class.
    return (FragmentAirlineHomeBinding)bind(component, view, R.layout.fragment_airline_home);
  }
}
