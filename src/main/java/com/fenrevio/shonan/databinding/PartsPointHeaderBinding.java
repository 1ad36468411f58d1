/*
 * Binds the point header layout: a FrameLayout root holding two ImageViews, pointBack and
 * pointClose. Inflation flows from inflate into bind, which looks up each child by ID under the
 * root. It builds the binding only when both are found and otherwise throws with the missing ID's
 * resource name.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class PartsPointHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pointBack;

  @NonNull
  public final ImageView pointClose;

  private PartsPointHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView pointBack,
      @NonNull ImageView pointClose) {
    this.rootView = rootView;
    this.pointBack = pointBack;
    this.pointClose = pointClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsPointHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsPointHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parts_point_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsPointHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the ID that failed.
    missingId: {
      id = R.id.pointBack;
      ImageView pointBack = ViewBindings.findChildViewById(rootView, id);
      if (pointBack == null) {
        break missingId;
      }

      id = R.id.pointClose;
      ImageView pointClose = ViewBindings.findChildViewById(rootView, id);
      if (pointClose == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast still throws ClassCastException if
      // the view is not a FrameLayout.
      return new PartsPointHeaderBinding((FrameLayout) rootView, pointBack, pointClose);
    }
    // Example: if pointBack is found but pointClose is not, id is R.id.pointClose when the block
    // is left, so the message ends with a name of the form package:id/pointClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
