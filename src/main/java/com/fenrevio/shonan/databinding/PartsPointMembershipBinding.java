/*
 * Binds the point membership layout, a LinearLayout root with an ImageView pointMember and a
 * TextView points. inflate builds the view hierarchy and hands it to bind. bind finds both
 * children under the root in order, pointMember first, and fails on the first one that is absent.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class PartsPointMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pointMember;

  @NonNull
  public final TextView points;

  private PartsPointMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pointMember, @NonNull TextView points) {
    this.rootView = rootView;
    this.pointMember = pointMember;
    this.points = points;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsPointMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsPointMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards returns the LinearLayout root
    // itself, which bind needs for its cast; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.parts_point_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsPointMembershipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pointMember;
      ImageView pointMember = ViewBindings.findChildViewById(rootView, id);
      if (pointMember == null) {
        break missingId;
      }

      // Reached only after pointMember was found, so a layout missing both children is reported as
      // missing pointMember.
      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout, even when both children were found.
      return new PartsPointMembershipBinding((LinearLayout) rootView, pointMember, points);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
