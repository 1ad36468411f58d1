/*
 * Binds the action bar layout, a LinearLayout root with three required ImageViews: alertImage,
 * sideMenuImage and tilteImage. inflate builds R.layout.layout_acton_bar and passes its root to
 * bind, which looks the three images up in that order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutActonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final ImageView sideMenuImage;

  /**
   * Bound from R.id.tilteImage exactly as spelled. Renaming the field or the id on only one side
   * breaks the lookup in bind.
   */
  @NonNull
  public final ImageView tilteImage;

  /**
   * Only bind calls this, after each of the three images has been found.
   */
  private LayoutActonBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertImage,
      @NonNull ImageView sideMenuImage, @NonNull ImageView tilteImage) {
    this.rootView = rootView;
    this.alertImage = alertImage;
    this.sideMenuImage = sideMenuImage;
    this.tilteImage = tilteImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_acton_bar, parent, false);
    // Throws NullPointerException when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActonBarBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the throw below can name the view that was
    // absent.
    int id;
    // Breaking out of this block skips the return and reaches the exception.
    missingId: {
      id = R.id.alertImage;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.sideMenuImage;
      ImageView sideMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuImage == null) {
        break missingId;
      }

      id = R.id.tilteImage;
      ImageView tilteImage = ViewBindings.findChildViewById(rootView, id);
      if (tilteImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutActonBarBinding((LinearLayout) rootView, alertImage, sideMenuImage,
          tilteImage);
    }
    // For example, if sideMenuImage is the first view absent, id holds R.id.sideMenuImage, and the
    // message ends with a name of the form package:id/sideMenuImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
