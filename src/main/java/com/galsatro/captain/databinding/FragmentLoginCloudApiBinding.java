/*
 * Holds typed, non-null references to the four views of fragment_login_cloud_api that have ids: a
 * title TextView, username and password EditTexts, and a login Button. Callers obtain an instance
 * through the static inflate or bind methods, which pass the layout resource to the data-binding
 * library and return its concrete subclass with the fields already filled. Overloads without a
 * component argument forward to the deprecated ones using the default component.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class FragmentLoginCloudApiBinding extends ViewDataBinding {
  @NonNull
  public final Button login;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText username;

  /**
   * Arguments are positional. password and username are both EditTexts, so swapping them would
   * compile but store each view in the other's field.
   */
  protected FragmentLoginCloudApiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button login, EditText password, TextView title, EditText username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.login = login;
    this.password = password;
    this.title = title;
    this.username = username;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must attach the
   * returned root view.
   */
  @NonNull
  public static FragmentLoginCloudApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginCloudApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginCloudApiBinding>inflateInternal(inflater, R.layout.fragment_login_cloud_api, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginCloudApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginCloudApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentLoginCloudApiBinding>inflateInternal(inflater, R.layout.fragment_login_cloud_api, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_login_cloud_api instead of inflating a new
   * one.
   */
  public static FragmentLoginCloudApiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginCloudApiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the library builds. The cast narrows its result to this
    // type.
    return (FragmentLoginCloudApiBinding)bind(component, view, R.layout.fragment_login_cloud_api);
  }
}
