/*
 * Holds typed references to the views of the activity_login_info layout plus a bindable
 * LoginViewModel, and offers static factories that inflate that layout or wrap a view that is
 * already inflated. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_login_info, which picks the concrete subclass for the layout. Callers
 * then hand the instance a view model through setViewModel. The view fields are final and set once
 * in the constructor, so they stay the same for the life of the binding, while mViewModel can
 * change and is read by the subclass each time it rebinds.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.viewmodel.LoginViewModel;

public abstract class ActivityLoginInfoBinding extends ViewDataBinding {

  @NonNull
  public final CardView airline;

  @NonNull
  public final CardView album;

  @NonNull
  public final ImageView buttonUserLogIn;

  @NonNull
  public final CardView cloudLogin;

  @NonNull
  public final TextView cloudServerTitle;

  @NonNull
  public final TextView cloudServerTitle1;

  @NonNull
  public final View dividerPayload;

  @NonNull
  public final View dividerPayload2;

  @NonNull
  public final TextView droneName;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final CardView importReport;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final ImageView logout;

  @NonNull
  public final Button manualFly;

  @NonNull
  public final TextView organizeName;

  @NonNull
  public final TextView payload2Name;

  @NonNull
  public final LinearLayout payloadLeft;

  @NonNull
  public final TextView payloadName;

  @NonNull
  public final LinearLayout payloadRight;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView remoteChannel;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView username;

  @NonNull
  public final LinearLayout wattingView;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Receives each view already found and cast by the subclass. _localFieldCount tells the base
   * class how many observable slots to reserve for the layout's expressions.
   */
  protected ActivityLoginInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView airline, CardView album, ImageView buttonUserLogIn, CardView cloudLogin,
      TextView cloudServerTitle, TextView cloudServerTitle1, View dividerPayload,
      View dividerPayload2, TextView droneName, ImageView imgAlbum, CardView importReport,
      CardView infoCard, LinearLayout llRemote, ImageView loadingView, ImageView logout,
      Button manualFly, TextView organizeName, TextView payload2Name, LinearLayout payloadLeft,
      TextView payloadName, LinearLayout payloadRight, ImageView productImage, TextView projectName,
      TextView remoteChannel, LinearLayout titleBar, TextView username, LinearLayout wattingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airline = airline;
    this.album = album;
    this.buttonUserLogIn = buttonUserLogIn;
    this.cloudLogin = cloudLogin;
    this.cloudServerTitle = cloudServerTitle;
    this.cloudServerTitle1 = cloudServerTitle1;
    this.dividerPayload = dividerPayload;
    this.dividerPayload2 = dividerPayload2;
    this.droneName = droneName;
    this.imgAlbum = imgAlbum;
    this.importReport = importReport;
    this.infoCard = infoCard;
    this.llRemote = llRemote;
    this.loadingView = loadingView;
    this.logout = logout;
    this.manualFly = manualFly;
    this.organizeName = organizeName;
    this.payload2Name = payload2Name;
    this.payloadLeft = payloadLeft;
    this.payloadName = payloadName;
    this.payloadRight = payloadRight;
    this.productImage = productImage;
    this.projectName = projectName;
    this.remoteChannel = remoteChannel;
    this.titleBar = titleBar;
    this.username = username;
    this.wattingView = wattingView;
  }

  /**
   * Returns the last value given to setViewModel, or null if none was set; it does not read
   * anything back from the views.
   */
  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so the subclass can mark which bindings went stale and schedule a rebind as well as
   * storing the value.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @NonNull
  public static ActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless the app installed one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root parent supplies layout params, and with attachToRoot true the inflated view is also
    // added to it.
    return ViewDataBinding.<ActivityLoginInfoBinding>inflateInternal(inflater, R.layout.activity_login_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated tree is not attached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityLoginInfoBinding>inflateInternal(inflater, R.layout.activity_login_info, null, false, component);
  }

  public static ActivityLoginInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from activity_login_info. The cast holds because bind
    // resolves the binding class from this layout id.
    return (ActivityLoginInfoBinding)bind(component, view, R.layout.activity_login_info);
  }
}
