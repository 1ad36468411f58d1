/*
 * Binds the membership layout, whose LinearLayout root holds a header, tab switch buttons and
 * images, a scroll view of the custom ObservableNestedView type and a ViewPager2. Callers inflate
 * it or bind an existing root. inflate never attaches during inflation, so bind always gets the
 * layout root. bind resolves each child by id in declaration order and throws at the first absent
 * one, naming it by resource name. memberShip is taken from the root instead of being looked up,
 * so it and getRoot refer to the same LinearLayout.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrevio.shonan.R;
import com.fenrevio.shonan.ui.view.ObservableNestedView;

public final class LayoutMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView memberPointImageView;

  /**
   * The root view itself, typed as LinearLayout and kept under the root's id name.
   */
  @NonNull
  public final LinearLayout memberShip;

  @NonNull
  public final FrameLayout memberShipHeader;

  @NonNull
  public final ImageView pointClose;

  @NonNull
  public final Button switchEMoneyTabButton;

  @NonNull
  public final Button switchPointTabButton;

  @NonNull
  public final LinearLayout switchTabView;

  @NonNull
  public final ImageView tabSwitchImageView;

  /**
   * Typed as the app's ObservableNestedView; if the layout declares a different class at this id,
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final ObservableNestedView topScrollView;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView memberPointImageView, @NonNull LinearLayout memberShip,
      @NonNull FrameLayout memberShipHeader, @NonNull ImageView pointClose,
      @NonNull Button switchEMoneyTabButton, @NonNull Button switchPointTabButton,
      @NonNull LinearLayout switchTabView, @NonNull ImageView tabSwitchImageView,
      @NonNull ObservableNestedView topScrollView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.memberPointImageView = memberPointImageView;
    this.memberShip = memberShip;
    this.memberShipHeader = memberShipHeader;
    this.pointClose = pointClose;
    this.switchEMoneyTabButton = switchEMoneyTabButton;
    this.switchPointTabButton = switchPointTabButton;
    this.switchTabView = switchTabView;
    this.tabSwitchImageView = tabSwitchImageView;
    this.topScrollView = topScrollView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout params are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the LinearLayout root because attachToRoot is false. A parent is required only when
    // attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMembershipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Nine lookups are checked in order; memberShip is filled from the root between the first and
    // second. If memberPointImageView is missing, the error names it even if later views such as
    // viewPager are also missing.
    missingId: {
      id = R.id.memberPointImageView;
      ImageView memberPointImageView = ViewBindings.findChildViewById(rootView, id);
      if (memberPointImageView == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below the root, and here the root itself is
      // the view. This step leaves id unchanged and cannot break out.
      LinearLayout memberShip = (LinearLayout) rootView;

      id = R.id.memberShipHeader;
      FrameLayout memberShipHeader = ViewBindings.findChildViewById(rootView, id);
      if (memberShipHeader == null) {
        break missingId;
      }

      id = R.id.pointClose;
      ImageView pointClose = ViewBindings.findChildViewById(rootView, id);
      if (pointClose == null) {
        break missingId;
      }

      id = R.id.switchEMoneyTabButton;
      Button switchEMoneyTabButton = ViewBindings.findChildViewById(rootView, id);
      if (switchEMoneyTabButton == null) {
        break missingId;
      }

      id = R.id.switchPointTabButton;
      Button switchPointTabButton = ViewBindings.findChildViewById(rootView, id);
      if (switchPointTabButton == null) {
        break missingId;
      }

      id = R.id.switchTabView;
      LinearLayout switchTabView = ViewBindings.findChildViewById(rootView, id);
      if (switchTabView == null) {
        break missingId;
      }

      id = R.id.tabSwitchImageView;
      ImageView tabSwitchImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitchImageView == null) {
        break missingId;
      }

      id = R.id.topScrollView;
      ObservableNestedView topScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topScrollView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // ViewPager2 comes from the AndroidX viewpager2 library; the lookup is typed the same way as
      // the others.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once for memberShip and once here, and both give
      // the same object. Either cast throws if the root has a different class.
      return new LayoutMembershipBinding((LinearLayout) rootView, memberPointImageView, memberShip,
          memberShipHeader, pointClose, switchEMoneyTabButton, switchPointTabButton, switchTabView,
          tabSwitchImageView, topScrollView, viewPager);
    }
    // Turns the failing integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
