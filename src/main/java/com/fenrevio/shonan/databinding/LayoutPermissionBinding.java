/*
 * Maps a ConstraintLayout-rooted layout holding a Button and a TextView onto typed fields. The
 * inflate overloads build the tree and pass it to bind. bind looks up both children, throws if
 * either is absent, and only then constructs the binding.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final TextView permissionTextView;

  private LayoutPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button permissionButton, @NonNull TextView permissionTextView) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
    this.permissionTextView = permissionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so that bind receives
    // the root in both cases.
    View root = inflater.inflate(R.layout.layout_permission, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The button is checked first, so if both views are missing the message names
      // permissionButton.
      id = R.id.permissionButton;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permissionTextView;
      TextView permissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (permissionTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutPermissionBinding((ConstraintLayout) rootView, permissionButton,
          permissionTextView);
    }
    // The resource name of the id left by the break becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
