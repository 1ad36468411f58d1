/*
 * Maps a LinearLayout-rooted layout onto typed fields. The layout holds two TextViews, two
 * Buttons, two ImageViews, a LinearLayout, an ObservableNestedView and a ViewPager2, and the root
 * itself is exposed as memberShip. The inflate overloads build the tree and delegate to bind. bind
 * resolves the nine children in field order, stops at the first missing one and reports its
 * resource name. Only when all are present does it construct the binding through the private
 * constructor, so every field of a returned instance is non-null.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrevio.shonan.R;
import com.fenrevio.shonan.ui.view.ObservableNestedView;

public final class LayoutTentativeMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memberLogin;

  @NonNull
  public final TextView memberRegister;

  /**
   * Holds the root view itself rather than a child, so memberShip and getRoot() always return the
   * same object.
   */
  @NonNull
  public final LinearLayout memberShip;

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
   * Typed as the custom ObservableNestedView, so the view under R.id.topScrollView must be of that
   * class.
   */
  @NonNull
  public final ObservableNestedView topScrollView;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutTentativeMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memberLogin, @NonNull TextView memberRegister,
      @NonNull LinearLayout memberShip, @NonNull ImageView pointClose,
      @NonNull Button switchEMoneyTabButton, @NonNull Button switchPointTabButton,
      @NonNull LinearLayout switchTabView, @NonNull ImageView tabSwitchImageView,
      @NonNull ObservableNestedView topScrollView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.memberLogin = memberLogin;
    this.memberRegister = memberRegister;
    this.memberShip = memberShip;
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
  public static LayoutTentativeMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTentativeMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while false defers
    // attaching to the check below.
    View root = inflater.inflate(R.layout.layout_tentative_membership, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTentativeMembershipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break the variable holds the id that
      // failed. With memberRegister and viewPager both absent, the break happens at memberRegister
      // and the message names it.
      id = R.id.memberLogin;
      TextView memberLogin = ViewBindings.findChildViewById(rootView, id);
      if (memberLogin == null) {
        break missingId;
      }

      id = R.id.memberRegister;
      TextView memberRegister = ViewBindings.findChildViewById(rootView, id);
      if (memberRegister == null) {
        break missingId;
      }

      // Taken from the root by cast instead of an id lookup, so it needs no null check and does
      // not change id.
      LinearLayout memberShip = (LinearLayout) rootView;

      id = R.id.pointClose;
      ImageView pointClose = ViewBindings.findChildViewById(rootView, id);
      if (pointClose == null) {
        break missingId;
      }

      id = R.id.switchEMoneyTabButton;
      // The generic result is cast on assignment, so a view with this id that is not a Button
      // throws ClassCastException rather than breaking out.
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
      // The last required child; reaching the next statement means all nine lookups succeeded.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast here a second time, so this binding holds the same LinearLayout as both
      // rootView and memberShip.
      return new LayoutTentativeMembershipBinding((LinearLayout) rootView, memberLogin,
          memberRegister, memberShip, pointClose, switchEMoneyTabButton, switchPointTabButton,
          switchTabView, tabSwitchImageView, topScrollView, viewPager);
    }
    // Turns the failing id into its full resource name; an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
