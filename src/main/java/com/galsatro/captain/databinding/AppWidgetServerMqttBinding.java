/*
 * Holds typed references to the fifteen views of the app_widget_server_mqtt layout so callers can
 * reach them without looking each one up. Those views are one check box, one button, four edit
 * fields, a spinner, the app's SelectWidget and seven text labels. Callers get an instance from
 * the static inflate and bind methods, which pass the layout id to ViewDataBinding. The concrete
 * subclass then supplies the views through the protected constructor. No binding variables are
 * declared here, so the class only carries views.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.SelectWidget;

public abstract class AppWidgetServerMqttBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAnonymous;

  @NonNull
  public final Button connect;

  @NonNull
  public final TextView dataPushStatus;

  @NonNull
  public final TextView dataPushTitle;

  @NonNull
  public final EditText inputIp;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPass;

  @NonNull
  public final EditText inputPort;

  @NonNull
  public final TextView ipTitle;

  @NonNull
  public final TextView mqttHzTitle;

  @NonNull
  public final AppCompatSpinner mqttType;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView passTitle;

  @NonNull
  public final TextView portTitle;

  @NonNull
  public final SelectWidget swMqttHz;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view parameters
   * come in alphabetical field order rather than layout order, so a subclass must match them by
   * position.
   */
  protected AppWidgetServerMqttBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAnonymous, Button connect, TextView dataPushStatus, TextView dataPushTitle,
      EditText inputIp, EditText inputName, EditText inputPass, EditText inputPort,
      TextView ipTitle, TextView mqttHzTitle, AppCompatSpinner mqttType, TextView nameTitle,
      TextView passTitle, TextView portTitle, SelectWidget swMqttHz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAnonymous = cbAnonymous;
    this.connect = connect;
    this.dataPushStatus = dataPushStatus;
    this.dataPushTitle = dataPushTitle;
    this.inputIp = inputIp;
    this.inputName = inputName;
    this.inputPass = inputPass;
    this.inputPort = inputPort;
    this.ipTitle = ipTitle;
    this.mqttHzTitle = mqttHzTitle;
    this.mqttType = mqttType;
    this.nameTitle = nameTitle;
    this.passTitle = passTitle;
    this.portTitle = portTitle;
    this.swMqttHz = swMqttHz;
  }

  /**
   * Uses the default component held by DataBindingUtil. When attachToRoot is true, the inflated
   * layout is added to root.
   */
  @NonNull
  public static AppWidgetServerMqttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.app_widget_server_mqtt and returns the concrete binding for
   * that layout, typed through the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static AppWidgetServerMqttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppWidgetServerMqttBinding>inflateInternal(inflater, R.layout.app_widget_server_mqtt, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout's own root layout parameters have no container to resolve against,
   * and nothing is attached.
   */
  @NonNull
  public static AppWidgetServerMqttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetServerMqttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, the same as the one-argument overload but with a
    // caller-chosen component.
    return ViewDataBinding.<AppWidgetServerMqttBinding>inflateInternal(inflater, R.layout.app_widget_server_mqtt, null, false, component);
  }

  /**
   * For a view that was already inflated from app_widget_server_mqtt, this wraps it in a binding
   * instead of inflating again.
   */
  public static AppWidgetServerMqttBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetServerMqttBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for this layout id, so the result is cast down
    // to this type.
    return (AppWidgetServerMqttBinding)bind(component, view, R.layout.app_widget_server_mqtt);
  }
}
