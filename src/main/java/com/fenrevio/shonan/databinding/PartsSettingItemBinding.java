/*
 * Binds one settings row: a ConstraintLayout root with a plain View borderLine, an ImageView
 * chevron and a TextView settingItemName. The inflate overloads produce the view and pass it to
 * bind. bind resolves the three children under the root in that fixed order and only then
 * constructs the binding.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class PartsSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a bare View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View borderLine;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView settingItemName;

  private PartsSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull View borderLine,
      @NonNull ImageView chevron, @NonNull TextView settingItemName) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.chevron = chevron;
    this.settingItemName = settingItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from the parent here; attachment, if requested, happens below so
    // the ConstraintLayout root is what bind receives.
    View root = inflater.inflate(R.layout.parts_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsSettingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order decides the report: with borderLine and chevron both absent, the block exits at this
      // first lookup and the message names borderLine only.
      id = R.id.borderLine;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The resource ID uses the snake_case name while the field uses camelCase, so an error
      // message shows setting_item_name, not settingItemName.
      id = R.id.setting_item_name;
      TextView settingItemName = ViewBindings.findChildViewById(rootView, id);
      if (settingItemName == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast with ClassCastException.
      return new PartsSettingItemBinding((ConstraintLayout) rootView, borderLine, chevron,
          settingItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
