/*
 * Binds the seek-bar description layout to typed view references. inflate loads the layout
 * resource and hands its root to bind. bind looks up the four required children, and the
 * constructor stores them with the root in final fields. Callers then read the views through those
 * fields and the root through getRoot, so each lookup happens only once, at bind time.
 */
package dji.v5.ux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dji.v5.ux.R;

public final class UxsdkSeekbarDescLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintDesc;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText value;

  private UxsdkSeekbarDescLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintDesc, @NonNull AppCompatSeekBar seekBar, @NonNull TextView title,
      @NonNull EditText value) {
    this.rootView = rootView;
    this.hintDesc = hintDesc;
    this.seekBar = seekBar;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxsdkSeekbarDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxsdkSeekbarDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent, while the parent still supplies layout params; attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.uxsdk_seekbar_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxsdkSeekbarDescLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id holding the first missing view;
    // with seek_bar and value both absent, id stays at R.id.seek_bar and the message names that
    // one.
    missingId: {
      id = R.id.hint_desc;
      TextView hintDesc = ViewBindings.findChildViewById(rootView, id);
      if (hintDesc == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      EditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new UxsdkSeekbarDescLayoutBinding((ConstraintLayout) rootView, hintDesc, seekBar,
          title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
