/*
 * Binds the point-balance layout for tentative members, giving typed access to its point value,
 * unit, expiry, membership number label, QR image and update controls. inflate builds
 * R.layout.fragment_tentative_member_point and hands the root to bind. bind checks each required
 * child in a fixed order, and the first one it cannot find ends the call with a
 * NullPointerException naming that id. The root must be an ObservableNestedView and appears both
 * through getRoot and as scrollRootView. Its fields match the member point binding except that it
 * has no settingRecyclerView.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;
import com.fenrevio.shonan.ui.view.ObservableNestedView;

public final class FragmentTentativeMemberPointBinding implements ViewBinding {
  /**
   * Shares its object with scrollRootView, since bind hands the same cast root to both.
   */
  @NonNull
  private final ObservableNestedView rootView;

  @NonNull
  public final CardView descriptionHouseCardView;

  @NonNull
  public final ImageView eMoneyDetailButton;

  /**
   * Bound from R.id.expirationDate1, unlike the e-money binding, which uses R.id.expirationDate.
   */
  @NonNull
  public final TextView expirationDate1;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView pointMembershipNumberAddColon;

  @NonNull
  public final TextView pointUnit;

  @NonNull
  public final ImageView qrImage;

  /**
   * The root view itself, not a descendant, so no id lookup can fail for it.
   */
  @NonNull
  public final ObservableNestedView scrollRootView;

  @NonNull
  public final ImageButton updateButton;

  @NonNull
  public final TextView updateTime;

  /**
   * Private, so callers must go through bind, which guarantees that all these arguments are
   * non-null.
   */
  private FragmentTentativeMemberPointBinding(@NonNull ObservableNestedView rootView,
      @NonNull CardView descriptionHouseCardView, @NonNull ImageView eMoneyDetailButton,
      @NonNull TextView expirationDate1, @NonNull TextView number, @NonNull TextView point,
      @NonNull TextView pointMembershipNumberAddColon, @NonNull TextView pointUnit,
      @NonNull ImageView qrImage, @NonNull ObservableNestedView scrollRootView,
      @NonNull ImageButton updateButton, @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.descriptionHouseCardView = descriptionHouseCardView;
    this.eMoneyDetailButton = eMoneyDetailButton;
    this.expirationDate1 = expirationDate1;
    this.number = number;
    this.point = point;
    this.pointMembershipNumberAddColon = pointMembershipNumberAddColon;
    this.pointUnit = pointUnit;
    this.qrImage = qrImage;
    this.scrollRootView = scrollRootView;
    this.updateButton = updateButton;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public ObservableNestedView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTentativeMemberPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the result is a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTentativeMemberPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the layout root is returned and the
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_tentative_member_point, parent, false);
    // Attaching is deferred to this branch, and it throws NullPointerException when parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTentativeMemberPointBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still identifies the view that was not
    // found.
    int id;
    // The labeled block turns each failed lookup into a jump to the throw that follows it, and
    // leaves the return reachable only on full success.
    missingId: {
      id = R.id.descriptionHouseCardView;
      // Lookups run in this order, so when several views are missing, the error names whichever
      // comes first.
      CardView descriptionHouseCardView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHouseCardView == null) {
        break missingId;
      }

      id = R.id.e_money_detail_button;
      ImageView eMoneyDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (eMoneyDetailButton == null) {
        break missingId;
      }

      id = R.id.expirationDate1;
      TextView expirationDate1 = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate1 == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_membership_number_add_colon;
      TextView pointMembershipNumberAddColon = ViewBindings.findChildViewById(rootView, id);
      if (pointMembershipNumberAddColon == null) {
        break missingId;
      }

      id = R.id.point_unit;
      TextView pointUnit = ViewBindings.findChildViewById(rootView, id);
      if (pointUnit == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // Casting rather than searching: a root of another type throws ClassCastException here
      // instead of reaching the missing-view path.
      ObservableNestedView scrollRootView = (ObservableNestedView) rootView;

      id = R.id.updateButton;
      ImageButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateTime;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      return new FragmentTentativeMemberPointBinding((ObservableNestedView) rootView,
          descriptionHouseCardView, eMoneyDetailButton, expirationDate1, number, point,
          pointMembershipNumberAddColon, pointUnit, qrImage, scrollRootView, updateButton,
          updateTime);
    }
    // Example: with every view present except point_unit, the loop breaks with id equal to
    // R.id.point_unit, and the message ends with a name of the form package:id/point_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
