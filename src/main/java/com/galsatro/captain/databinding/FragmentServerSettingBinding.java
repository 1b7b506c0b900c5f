/*
 * Holds typed references to the views of the fragment_server_setting layout: a title, one divider
 * and two project server widgets. The static inflate and bind methods delegate to ViewDataBinding,
 * which creates the concrete subclass that casts the mapped views and passes them to the protected
 * constructor. Overloads without a component pass DataBindingUtil's default component.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.server.ServerLiveWidget;
import com.galsatro.captain.ui.widget.server.ServerMQTTWidget;

public abstract class FragmentServerSettingBinding extends ViewDataBinding {
  @NonNull
  public final View dividerConnect;

  @NonNull
  public final TextView title;

  @NonNull
  public final ServerLiveWidget widgetServerLive;

  @NonNull
  public final ServerMQTTWidget widgetServerMqtt;

  /**
   * Views arrive in alphabetical field order, so a subclass must pass its cast slots in exactly
   * this sequence. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentServerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerConnect, TextView title, ServerLiveWidget widgetServerLive,
      ServerMQTTWidget widgetServerMqtt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerConnect = dividerConnect;
    this.title = title;
    this.widgetServerLive = widgetServerLive;
    this.widgetServerMqtt = widgetServerMqtt;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated views are added to root. With false,
   * root only supplies layout parameters, and it may also be null.
   */
  @NonNull
  public static FragmentServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServerSettingBinding>inflateInternal(inflater, R.layout.fragment_server_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the returned root has no container
   * layout parameters until it is added to one.
   */
  @NonNull
  public static FragmentServerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServerSettingBinding>inflateInternal(inflater, R.layout.fragment_server_setting, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_server_setting, since the overload below casts
   * the binding found for that layout id.
   */
  @NonNull
  public static FragmentServerSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServerSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentServerSettingBinding)bind(component, view, R.layout.fragment_server_setting);
  }
}
