/*
 * Gives typed, non-null access to the views of fragment_member_e_money, whose root is an
 * ObservableNestedView. inflate builds the layout detached, optionally adds it to parent, and
 * passes the root to bind. bind resolves each required child by id in declaration order, takes the
 * root itself by cast for scrollRootView, and builds the binding only if every lookup succeeds. A
 * failed lookup leaves the labelled block with the shared id still set to the view that was not
 * found.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;
import com.fenrevio.shonan.ui.view.ObservableNestedView;

/**
 * Holds the views of fragment_member_e_money, used by both the member and the provisional e-money
 * pages. Every field is non-null once construction succeeds.
 */
public final class FragmentMemberEMoneyBinding implements ViewBinding {
  /**
   * getRoot hands out this field; bind sets it from the cast root.
   */
  @NonNull
  private final ObservableNestedView rootView;

  @NonNull
  public final TextView descriptionHouseCardTextView;

  @NonNull
  public final CardView descriptionHouseCardView;

  /**
   * Bound from R.id.e_money. The snake-case id becomes this camel-case field, just as
   * e_money_detail_button becomes eMoneyDetailButton.
   */
  @NonNull
  public final TextView eMoney;

  @NonNull
  public final ImageView eMoneyDetailButton;

  @NonNull
  public final LinearLayout eMoneyMenuLinearLayout;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView qrImage;

  /**
   * Refers to the same object as rootView, exposed under its own name.
   */
  @NonNull
  public final ObservableNestedView scrollRootView;

  @NonNull
  public final RecyclerView settingRecyclerView;

  @NonNull
  public final ImageButton updateButton;

  @NonNull
  public final TextView updateTime;

  private FragmentMemberEMoneyBinding(@NonNull ObservableNestedView rootView,
      @NonNull TextView descriptionHouseCardTextView, @NonNull CardView descriptionHouseCardView,
      @NonNull TextView eMoney, @NonNull ImageView eMoneyDetailButton,
      @NonNull LinearLayout eMoneyMenuLinearLayout, @NonNull TextView expirationDate,
      @NonNull TextView number, @NonNull ImageView qrImage,
      @NonNull ObservableNestedView scrollRootView, @NonNull RecyclerView settingRecyclerView,
      @NonNull ImageButton updateButton, @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.descriptionHouseCardTextView = descriptionHouseCardTextView;
    this.descriptionHouseCardView = descriptionHouseCardView;
    this.eMoney = eMoney;
    this.eMoneyDetailButton = eMoneyDetailButton;
    this.eMoneyMenuLinearLayout = eMoneyMenuLinearLayout;
    this.expirationDate = expirationDate;
    this.number = number;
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
  public static FragmentMemberEMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root stays detached and no parent builds its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberEMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than parent.
    // Attaching is done afterwards by addView, and parent, when given, still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_member_e_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first required child that is absent and reports that child's resource name.
   */
  @NonNull
  public static FragmentMemberEMoneyBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so on a break id names the absent child. With
    // updateButton missing, the checks up to settingRecyclerView pass, id becomes
    // R.id.updateButton, and the throw below names it.
    missingId: {
      id = R.id.descriptionHouseCardTextView;
      TextView descriptionHouseCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHouseCardTextView == null) {
        break missingId;
      }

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

      id = R.id.eMoneyMenuLinearLayout;
      LinearLayout eMoneyMenuLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (eMoneyMenuLinearLayout == null) {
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

      // The root itself is taken by cast rather than lookup.
      ObservableNestedView scrollRootView = (ObservableNestedView) rootView;

      // By here the root has already been cast to ObservableNestedView. A root of another type
      // throws ClassCastException at that cast, after eight lookups have passed and before this
      // one and the last two are tried.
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

      // Reached only when all eleven lookups returned non-null, which is why every field is
      // declared non-null. The cast root fills both rootView and scrollRootView.
      return new FragmentMemberEMoneyBinding((ObservableNestedView) rootView,
          descriptionHouseCardTextView, descriptionHouseCardView, eMoney, eMoneyDetailButton,
          eMoneyMenuLinearLayout, expirationDate, number, qrImage, scrollRootView,
          settingRecyclerView, updateButton, updateTime);
    }
    // Only the first absent id is reported; children after it are never looked up, so one run
    // shows one missing view at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
