/*
 * Binds the perception precision-landing layout, a RelativeLayout root holding one required image
 * view, to a typed field. inflate loads the layout and hands its root to bind. bind looks up the
 * image and either wraps the root and the image in a new binding or throws.
 */
package dji.v5.ux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dji.v5.ux.R;

public final class UxsdkSettingMenuPerceptionPrecisionLandingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView settingMenuPerceptionPicReturn;

  private UxsdkSettingMenuPerceptionPrecisionLandingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView settingMenuPerceptionPicReturn) {
    this.rootView = rootView;
    this.settingMenuPerceptionPicReturn = settingMenuPerceptionPicReturn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxsdkSettingMenuPerceptionPrecisionLandingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxsdkSettingMenuPerceptionPrecisionLandingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent; attaching
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.uxsdk_setting_menu_perception_precision_landing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxsdkSettingMenuPerceptionPrecisionLandingLayoutBinding bind(
      @NonNull View rootView) {
    // With only one required view there is no labeled block; a missing image throws at once, and
    // getResourceName turns the id into its name for the message.
    int id = R.id.setting_menu_perception_pic_return;
    ImageView settingMenuPerceptionPicReturn = ViewBindings.findChildViewById(rootView, id);
    if (settingMenuPerceptionPicReturn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root has to be a RelativeLayout, or this cast throws ClassCastException even after the
    // image was found.
    return new UxsdkSettingMenuPerceptionPrecisionLandingLayoutBinding((RelativeLayout) rootView,
        settingMenuPerceptionPicReturn);
  }
}
