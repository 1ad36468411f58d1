/*
 * Maps a ScrollView-rooted layout onto typed fields: two FrameLayouts, a Space, a LinearLayout and
 * an included header that gets its own nested PartsPointHeaderBinding. bind checks the five ids in
 * field order and breaks out on the first miss, leaving that id for the error message. It wraps
 * the header view in its nested binding before constructing. The inflate overloads build the tree,
 * optionally attach it, and then defer to bind.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutRegisterMembershipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout havingCard;

  @NonNull
  public final Space layoutAdjustment;

  @NonNull
  public final LinearLayout memberShip;

  @NonNull
  public final FrameLayout notHaveCard;

  /**
   * Unlike the other fields, this is a binding object for an included layout rather than a View;
   * its root and children are reached through it.
   */
  @NonNull
  public final PartsPointHeaderBinding partsPointHeader;

  private LayoutRegisterMembershipBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout havingCard, @NonNull Space layoutAdjustment,
      @NonNull LinearLayout memberShip, @NonNull FrameLayout notHaveCard,
      @NonNull PartsPointHeaderBinding partsPointHeader) {
    this.rootView = rootView;
    this.havingCard = havingCard;
    this.layoutAdjustment = layoutAdjustment;
    this.memberShip = memberShip;
    this.notHaveCard = notHaveCard;
    this.partsPointHeader = partsPointHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_register_membership, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterMembershipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are assigned before each lookup so that a break leaves the failing one in id; with
      // havingCard and notHaveCard both absent, havingCard is reported.
      id = R.id.havingCard;
      FrameLayout havingCard = ViewBindings.findChildViewById(rootView, id);
      if (havingCard == null) {
        break missingId;
      }

      id = R.id.layoutAdjustment;
      Space layoutAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdjustment == null) {
        break missingId;
      }

      id = R.id.memberShip;
      LinearLayout memberShip = ViewBindings.findChildViewById(rootView, id);
      if (memberShip == null) {
        break missingId;
      }

      id = R.id.notHaveCard;
      FrameLayout notHaveCard = ViewBindings.findChildViewById(rootView, id);
      if (notHaveCard == null) {
        break missingId;
      }

      id = R.id.partsPointHeader;
      // Fetched as a plain View and null-checked here; its inner views are resolved by the nested
      // bind on the next line.
      View partsPointHeader = ViewBindings.findChildViewById(rootView, id);
      if (partsPointHeader == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind are not caught here and propagate straight to the
      // caller.
      PartsPointHeaderBinding binding_partsPointHeader = PartsPointHeaderBinding.bind(partsPointHeader);

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new LayoutRegisterMembershipBinding((ScrollView) rootView, havingCard, layoutAdjustment,
          memberShip, notHaveCard, binding_partsPointHeader);
    }
    // Reached only through a break, with id naming the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
