/*
 * Binds the common setting-menu layout, whose root is a ScrollView holding four TextCell entries,
 * to typed fields. inflate loads the layout and passes its root to bind. bind casts the root, then
 * looks up the four cells in a fixed order. It either builds the binding or throws, naming the
 * first cell it could not find. rootView and scrollView end up referring to the same object.
 */
package dji.v5.ux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dji.v5.ux.R;
import dji.v5.ux.core.base.TextCell;

public final class UxsdkSettingMenuCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextCell settingCommonAbout;

  @NonNull
  public final TextCell settingCommonUi;

  @NonNull
  public final TextCell settingDeviceName;

  @NonNull
  public final TextCell settingLed;

  private UxsdkSettingMenuCommonLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView, @NonNull TextCell settingCommonAbout,
      @NonNull TextCell settingCommonUi, @NonNull TextCell settingDeviceName,
      @NonNull TextCell settingLed) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.settingCommonAbout = settingCommonAbout;
    this.settingCommonUi = settingCommonUi;
    this.settingDeviceName = settingDeviceName;
    this.settingLed = settingLed;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UxsdkSettingMenuCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxsdkSettingMenuCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself rather than the parent; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.uxsdk_setting_menu_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxsdkSettingMenuCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The scroll view needs no child lookup because the root itself is the ScrollView; this cast
      // runs first, so a root of any other type fails here with ClassCastException before any cell
      // is checked.
      ScrollView scrollView = (ScrollView) rootView;

      // id is set before each search so that after a break it names the missing cell; if
      // setting_common_ui and setting_led are both absent, the checks stop at setting_common_ui
      // and report only it.
      id = R.id.setting_common_about;
      TextCell settingCommonAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingCommonAbout == null) {
        break missingId;
      }

      id = R.id.setting_common_ui;
      TextCell settingCommonUi = ViewBindings.findChildViewById(rootView, id);
      if (settingCommonUi == null) {
        break missingId;
      }

      id = R.id.setting_device_name;
      TextCell settingDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceName == null) {
        break missingId;
      }

      id = R.id.setting_led;
      TextCell settingLed = ViewBindings.findChildViewById(rootView, id);
      if (settingLed == null) {
        break missingId;
      }

      return new UxsdkSettingMenuCommonLayoutBinding((ScrollView) rootView, scrollView,
          settingCommonAbout, settingCommonUi, settingDeviceName, settingLed);
    }
    // getResourceName turns the numeric id into its resource name so the exception text says which
    // cell is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
