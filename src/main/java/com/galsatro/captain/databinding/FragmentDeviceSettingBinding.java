/*
 * Exposes each view of the fragment_device_setting layout that has an id as a public, final,
 * non-null field, so a fragment can read or set those views without looking them up. The class is
 * abstract, and objects are obtained only through the static inflate and bind methods. Those
 * methods pass the layout resource to the data-binding library, which returns an instance of a
 * concrete subclass that has already filled every field through the protected constructor. The
 * one-argument and three-argument inflate methods and the one-argument bind method forward to
 * their deprecated overloads, adding the library's default binding component.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

import dji.v5.ux.core.base.DividerConstraintLayout;

public abstract class FragmentDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView aircraft;

  @NonNull
  public final TextView app;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView appVersionValue;

  /**
   * Typed as the library's DividerConstraintLayout rather than a platform layout, so callers reach
   * that class's own methods without a cast.
   */
  @NonNull
  public final DividerConstraintLayout clApp;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceIdValue;

  /**
   * A plain View, not a TextView, so only View methods such as setVisibility are available without
   * a cast.
   */
  @NonNull
  public final View dividerFc;

  @NonNull
  public final View dividerGround;

  @NonNull
  public final TextView fwVersion;

  @NonNull
  public final TextView fwVersionValue;

  @NonNull
  public final TextView ground;

  @NonNull
  public final TextView groundDeviceId;

  @NonNull
  public final TextView groundDeviceIdValue;

  @NonNull
  public final TextView groundFwVersion;

  @NonNull
  public final TextView groundFwVersionValue;

  @NonNull
  public final ConstraintLayout llGroupPayload;

  @NonNull
  public final ConstraintLayout llGroupPayload2;

  @NonNull
  public final TextView payload;

  @NonNull
  public final TextView payload2;

  @NonNull
  public final TextView payload2DeviceId;

  @NonNull
  public final TextView payload2DeviceIdValue;

  @NonNull
  public final TextView payload2FwVersion;

  @NonNull
  public final TextView payload2FwVersionValue;

  @NonNull
  public final TextView payloadDeviceId;

  @NonNull
  public final TextView payloadDeviceIdValue;

  @NonNull
  public final TextView payloadFwVersion;

  @NonNull
  public final TextView payloadFwVersionValue;

  /**
   * Also a plain View, unlike the payload rows around it, which are TextViews.
   */
  @NonNull
  public final View payloadGround;

  @NonNull
  public final TextView title;

  /**
   * Called only by subclasses, with views already found in the inflated tree. The arguments are
   * positional, so two TextViews passed in swapped order would land in the wrong fields with no
   * error at all. _localFieldCount goes straight to ViewDataBinding and sets how many observed
   * fields it tracks.
   */
  protected FragmentDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aircraft, TextView app, TextView appVersion, TextView appVersionValue,
      DividerConstraintLayout clApp, TextView deviceId, TextView deviceIdValue,
      View dividerFc, View dividerGround, TextView fwVersion, TextView fwVersionValue,
      TextView ground, TextView groundDeviceId, TextView groundDeviceIdValue,
      TextView groundFwVersion, TextView groundFwVersionValue, ConstraintLayout llGroupPayload,
      ConstraintLayout llGroupPayload2, TextView payload, TextView payload2,
      TextView payload2DeviceId, TextView payload2DeviceIdValue, TextView payload2FwVersion,
      TextView payload2FwVersionValue, TextView payloadDeviceId, TextView payloadDeviceIdValue,
      TextView payloadFwVersion, TextView payloadFwVersionValue, View payloadGround,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aircraft = aircraft;
    this.app = app;
    this.appVersion = appVersion;
    this.appVersionValue = appVersionValue;
    this.clApp = clApp;
    this.deviceId = deviceId;
    this.deviceIdValue = deviceIdValue;
    this.dividerFc = dividerFc;
    this.dividerGround = dividerGround;
    this.fwVersion = fwVersion;
    this.fwVersionValue = fwVersionValue;
    this.ground = ground;
    this.groundDeviceId = groundDeviceId;
    this.groundDeviceIdValue = groundDeviceIdValue;
    this.groundFwVersion = groundFwVersion;
    this.groundFwVersionValue = groundFwVersionValue;
    this.llGroupPayload = llGroupPayload;
    this.llGroupPayload2 = llGroupPayload2;
    this.payload = payload;
    this.payload2 = payload2;
    this.payload2DeviceId = payload2DeviceId;
    this.payload2DeviceIdValue = payload2DeviceIdValue;
    this.payload2FwVersion = payload2FwVersion;
    this.payload2FwVersionValue = payload2FwVersionValue;
    this.payloadDeviceId = payloadDeviceId;
    this.payloadDeviceIdValue = payloadDeviceIdValue;
    this.payloadFwVersion = payloadFwVersion;
    this.payloadFwVersionValue = payloadFwVersionValue;
    this.payloadGround = payloadGround;
    this.title = title;
  }

  /**
   * Inflates fragment_device_setting under root. When attachToRoot is false, root only supplies
   * layout parameters, and the caller must add the binding's root view itself.
   */
  @NonNull
  public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding built for it. The type
    // argument only fixes the static return type.
    return ViewDataBinding.<FragmentDeviceSettingBinding>inflateInternal(inflater, R.layout.fragment_device_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view has no parent layout parameters
   * until someone adds it to a container.
   */
  @NonNull
  public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<FragmentDeviceSettingBinding>inflateInternal(inflater, R.layout.fragment_device_setting, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one. The view is
   * expected to be the root of a fragment_device_setting tree.
   */
  public static FragmentDeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build. The cast narrows its general
    // ViewDataBinding result to this type.
    return (FragmentDeviceSettingBinding)bind(component, view, R.layout.fragment_device_setting);
  }
}
