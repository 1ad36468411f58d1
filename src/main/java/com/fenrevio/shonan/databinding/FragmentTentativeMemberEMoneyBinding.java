/*
 * Binds the e-money layout for tentative members, giving typed access to its balance, unit,
 * expiry, number, QR image and update controls. inflate builds
 * R.layout.fragment_tentative_member_e_money and hands the root to bind. bind resolves each
 * required child in a fixed order and stops at the first absent one with a NullPointerException
 * naming its id. The root must be an ObservableNestedView, and it is stored both as the private
 * root and as scrollRootView.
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

public final class FragmentTentativeMemberEMoneyBinding implements ViewBinding {
  /**
   * The same instance as scrollRootView; getRoot returns it.
   */
  @NonNull
  private final ObservableNestedView rootView;

  @NonNull
  public final CardView descriptionHouseCardView;

  @NonNull
  public final TextView eMoney;

  @NonNull
  public final ImageView eMoneyDetailButton;

  @NonNull
  public final TextView eMoneyUnit;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView qrImage;

  /**
   * Assigned from the root itself rather than from a child lookup, so it cannot be missing; it can
   * only fail the type cast.
   */
  @NonNull
  public final ObservableNestedView scrollRootView;

  @NonNull
  public final ImageButton updateButton;

  @NonNull
  public final TextView updateTime;

  /**
   * Reachable only through bind, which has already rejected null for every view passed here.
   */
  private FragmentTentativeMemberEMoneyBinding(@NonNull ObservableNestedView rootView,
      @NonNull CardView descriptionHouseCardView, @NonNull TextView eMoney,
      @NonNull ImageView eMoneyDetailButton, @NonNull TextView eMoneyUnit,
      @NonNull TextView expirationDate, @NonNull TextView number, @NonNull ImageView qrImage,
      @NonNull ObservableNestedView scrollRootView, @NonNull ImageButton updateButton,
      @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.descriptionHouseCardView = descriptionHouseCardView;
    this.eMoney = eMoney;
    this.eMoneyDetailButton = eMoneyDetailButton;
    this.eMoneyUnit = eMoneyUnit;
    this.expirationDate = expirationDate;
    this.number = number;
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
  public static FragmentTentativeMemberEMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root
    // into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTentativeMemberEMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Passing false makes it return the layout root, and the
    // parent, when given, serves only for layout params.
    View root = inflater.inflate(R.layout.fragment_tentative_member_e_money, parent, false);
    // Attaching happens here instead, and it throws NullPointerException if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTentativeMemberEMoneyBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it is made, so the error path can report the view that
    // failed.
    int id;
    // Every failed lookup below breaks out of this block. The return at its end runs only when no
    // lookup fails.
    missingId: {
      id = R.id.descriptionHouseCardView;
      CardView descriptionHouseCardView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHouseCardView == null) {
        break missingId;
      }

      id = R.id.e_money;
      TextView eMoney = ViewBindings.findChildViewById(rootView, id);
      if (eMoney == null) {
        break missingId;
      }

      id = R.id.e_money_detail_button;
      ImageView eMoneyDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (eMoneyDetailButton == null) {
        break missingId;
      }

      id = R.id.e_money_unit;
      TextView eMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (eMoneyUnit == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // A root that is not an ObservableNestedView throws ClassCastException here, before the
      // remaining two lookups run.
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

      // The root is cast a second time for the rootView parameter. Both parameters refer to the
      // same object.
      return new FragmentTentativeMemberEMoneyBinding((ObservableNestedView) rootView,
          descriptionHouseCardView, eMoney, eMoneyDetailButton, eMoneyUnit, expirationDate, number,
          qrImage, scrollRootView, updateButton, updateTime);
    }
    // getResourceName turns the numeric id into a readable name. For example, if e_money_unit is
    // the first view absent, the message ends with a name of the form package:id/e_money_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
