/*
 * Holds typed references to the views of the member point layout, so callers need no findViewById
 * calls of their own. An instance comes from inflate, which builds R.layout.fragment_member_point
 * and passes its root to bind, or from bind called directly on a view tree that is already
 * inflated. bind looks up every required child by id in a fixed order and throws if any one is
 * absent, so a returned instance never holds a null reference. The root must be an
 * ObservableNestedView, and it is exposed both through getRoot and as scrollRootView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;
import com.fenrevio.shonan.ui.view.ObservableNestedView;

public final class FragmentMemberPointBinding implements ViewBinding {
  /**
   * The same object as scrollRootView, because bind passes the one cast root into both constructor
   * parameters.
   */
  @NonNull
  private final ObservableNestedView rootView;

  @NonNull
  public final CardView descriptionHouseCardView;

  @NonNull
  public final ImageView eMoneyDetailButton;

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
   * This is not a child found by id: bind assigns the root view itself here, so anything set on it
   * also changes the view that getRoot returns.
   */
  @NonNull
  public final ObservableNestedView scrollRootView;

  /**
   * The only RecyclerView in this binding; the two tentative-member bindings have no counterpart
   * for it.
   */
  @NonNull
  public final RecyclerView settingRecyclerView;

  @NonNull
  public final ImageButton updateButton;

  @NonNull
  public final TextView updateTime;

  /**
   * Private, so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private FragmentMemberPointBinding(@NonNull ObservableNestedView rootView,
      @NonNull CardView descriptionHouseCardView, @NonNull ImageView eMoneyDetailButton,
      @NonNull TextView expirationDate1, @NonNull TextView number, @NonNull TextView point,
      @NonNull TextView pointMembershipNumberAddColon, @NonNull TextView pointUnit,
      @NonNull ImageView qrImage, @NonNull ObservableNestedView scrollRootView,
      @NonNull RecyclerView settingRecyclerView, @NonNull ImageButton updateButton,
      @NonNull TextView updateTime) {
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
    this.settingRecyclerView = settingRecyclerView;
    this.updateButton = updateButton;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public ObservableNestedView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root rather than the parent; the
    // parent serves only to build the root's layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_member_point, parent, false);
    // If attachToParent is true while parent is null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberPointBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so that after a failed lookup it still names the view that
    // was missing.
    int id;
    // A labeled block: each failed lookup breaks out of it to the throw at the end, and the return
    // inside is reached only when all eleven lookups succeed.
    missingId: {
      id = R.id.descriptionHouseCardView;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id; the null is caught right after each call.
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

      // The root is bound by a cast rather than by a lookup. A root of any other type throws
      // ClassCastException here, not the missing-view exception.
      ObservableNestedView scrollRootView = (ObservableNestedView) rootView;

      id = R.id.settingRecyclerView;
      RecyclerView settingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingRecyclerView == null) {
        break missingId;
      }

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

      return new FragmentMemberPointBinding((ObservableNestedView) rootView,
          descriptionHouseCardView, eMoneyDetailButton, expirationDate1, number, point,
          pointMembershipNumberAddColon, pointUnit, qrImage, scrollRootView, settingRecyclerView,
          updateButton, updateTime);
    }
    // Only the first missing view in lookup order is reported. For example, if both qrImage and
    // updateTime are absent, id still holds R.id.qrImage, and the message ends with a name of the
    // form package:id/qrImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
