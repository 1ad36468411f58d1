/*
 * Wraps the layout_version layout, a ConstraintLayout whose single required child is a text view.
 * inflate builds the tree and bind checks for that child, throwing when it is absent.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView versionTextView;

  private LayoutVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one child, id can only ever be versionTextView's ID when the labeled block is
      // left early.
      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast means bind only accepts a root of that class.
      return new LayoutVersionBinding((ConstraintLayout) rootView, versionTextView);
    }
    // Produces a message such as "Missing required view with ID:
    // com.fenrevio.shonan:id/versionTextView" when the child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
