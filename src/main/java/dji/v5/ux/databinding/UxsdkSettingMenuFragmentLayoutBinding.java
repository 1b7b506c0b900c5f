/*
 * Binds the setting-menu fragment frame: a ConstraintLayout root holding a content container, a
 * mask view, a title bar with a back image and title text, a warning text bar, and a progress
 * image. inflate loads the layout and passes the root to bind. bind finds all seven children in a
 * fixed order and only then calls the private constructor, so every binding it returns holds every
 * view. A missing child aborts with a NullPointerException naming the first one missed. Callers
 * reach the views through the public final fields and the root through getRoot.
 */
package dji.v5.ux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dji.v5.ux.R;

public final class UxsdkSettingMenuFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fragmentMask;

  @NonNull
  public final RelativeLayout fragmentTitle;

  @NonNull
  public final TextView fragmentWaringBar;

  @NonNull
  public final ImageView settingMenuHeaderBack;

  @NonNull
  public final TextView settingMenuHeaderTitle;

  @NonNull
  public final ImageView settingMenuProgressBar;

  private UxsdkSettingMenuFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull View fragmentMask,
      @NonNull RelativeLayout fragmentTitle, @NonNull TextView fragmentWaringBar,
      @NonNull ImageView settingMenuHeaderBack, @NonNull TextView settingMenuHeaderTitle,
      @NonNull ImageView settingMenuProgressBar) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.fragmentMask = fragmentMask;
    this.fragmentTitle = fragmentTitle;
    this.fragmentWaringBar = fragmentWaringBar;
    this.settingMenuHeaderBack = settingMenuHeaderBack;
    this.settingMenuHeaderTitle = settingMenuHeaderTitle;
    this.settingMenuProgressBar = settingMenuProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxsdkSettingMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxsdkSettingMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent; attaching
    // is done by hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uxsdk_setting_menu_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxsdkSettingMenuFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump straight to the error path, with id still set
    // to the view being sought; with fragment_mask and setting_menu_header_title both missing, the
    // break happens at fragment_mask and only that one is reported.
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.fragment_mask;
      View fragmentMask = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMask == null) {
        break missingId;
      }

      id = R.id.fragment_title;
      RelativeLayout fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.fragment_waring_bar;
      TextView fragmentWaringBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWaringBar == null) {
        break missingId;
      }

      id = R.id.setting_menu_header_back;
      ImageView settingMenuHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (settingMenuHeaderBack == null) {
        break missingId;
      }

      id = R.id.setting_menu_header_title;
      TextView settingMenuHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingMenuHeaderTitle == null) {
        break missingId;
      }

      id = R.id.setting_menu_progress_bar;
      ImageView settingMenuProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (settingMenuProgressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast comes after all seven lookups, so a missing
      // child is reported before a wrong root type would raise ClassCastException.
      return new UxsdkSettingMenuFragmentLayoutBinding((ConstraintLayout) rootView, fragmentContent,
          fragmentMask, fragmentTitle, fragmentWaringBar, settingMenuHeaderBack,
          settingMenuHeaderTitle, settingMenuProgressBar);
    }
    // getResourceName maps the failing id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
