/*
 * Holds references to the nine id-bearing views of the login layout plus a nullable
 * LoginViewModel. It offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, so the paired overloads
 * differ only in the component supplied. Storing the view model is left to subclasses through
 * setViewModel, and getViewModel returns whatever mViewModel holds.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.viewmodel.LoginViewModel;

/**
 * Binding for R.layout.activity_login. Each final field holds one view of that layout and is
 * assigned once, in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonUserLogIn;

  @NonNull
  public final View connectIndicator;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgAirline;

  @NonNull
  public final ImageView imgManual;

  @NonNull
  public final ImageView logout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView username;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the layout and are stored as they are;
   * _localFieldCount goes to the base so it can track that many observable fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonUserLogIn, View connectIndicator, LinearLayout content, ImageView imgAirline,
      ImageView imgManual, ImageView logout, LinearLayout titleBar, TextView tvConnectStatus,
      TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUserLogIn = buttonUserLogIn;
    this.connectIndicator = connectIndicator;
    this.content = content;
    this.imgAirline = imgAirline;
    this.imgManual = imgManual;
    this.logout = logout;
    this.titleBar = titleBar;
    this.tvConnectStatus = tvConnectStatus;
    this.username = username;
  }

  /**
   * Subclasses implement this to store the model in mViewModel; passing null is allowed by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns null when setViewModel has never been called or was last called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_login under root, attaching it only when attachToRoot is true,
    // and returns the binding created for the inflated root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id to the base bind and casts the result, so view must be the root of an
    // inflated activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
