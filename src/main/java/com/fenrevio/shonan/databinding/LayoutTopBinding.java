/*
 * Holds typed references to the views of the layout_top layout, whose root is a NestedScrollView.
 * Its children include a topics pager with back and forward arrows and two indicators, point and
 * e-money cards, shop and event news containers, and a notice row. The inflate methods build the
 * tree from R.layout.layout_top and pass it to bind; bind can also be called on a tree that is
 * already inflated. bind looks up each child in a fixed order and throws at the first one it
 * cannot find. As a result, an instance exists only when every field refers to a real view.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrevio.shonan.R;
import com.fenrevio.shonan.ui.view.AutoScrollingTextView;
import com.fenrevio.shonan.ui.view.TopicsIndicatorView;

/**
 * Implementing ViewBinding lets generic code ask any of these holders for its root. The private
 * constructor leaves the static inflate and bind methods as the only way to get an instance.
 */
public final class LayoutTopBinding implements ViewBinding {
  /**
   * This is the top of the bound tree. bind fills it by casting the view it was given, so that
   * view has to be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView draftPointManageLayout;

  @NonNull
  public final TextView eMoneyTextView;

  @NonNull
  public final LinearLayout emergencyNotice;

  /**
   * This is a custom view class from the app's ui.view package. bind requires it to be present
   * just like the platform widgets.
   */
  @NonNull
  public final AutoScrollingTextView emergencyNoticeTextView;

  @NonNull
  public final CardView eventNewsCardView;

  @NonNull
  public final FrameLayout eventNewsMaskView;

  @NonNull
  public final FrameLayout eventNewsWebViewLayout;

  /**
   * This is a separate view from the TabLayout topicsIndicator further down. Each is looked up on
   * its own, and nothing in this class connects either of them to topicsViewPager.
   */
  @NonNull
  public final TopicsIndicatorView indicator;

  @NonNull
  public final CardView informationImage;

  @NonNull
  public final TextView memberLoginButton;

  @NonNull
  public final ImageView memberPointImageView;

  @NonNull
  public final CardView memberPointManageLayout;

  @NonNull
  public final TextView memberRegistButton;

  @NonNull
  public final TextView pointTextView;

  @NonNull
  public final CardView shopGuideCardView;

  @NonNull
  public final ImageView shopGuideImage;

  @NonNull
  public final CardView shopNewsCardView;

  @NonNull
  public final FrameLayout shopNewsMaskView;

  @NonNull
  public final FrameLayout shopNewsWebViewLayout;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than searching
   * the children, so topScrollView and getRoot() give back one instance.
   */
  @NonNull
  public final NestedScrollView topScrollView;

  @NonNull
  public final ImageView topicsBackImageView;

  @NonNull
  public final CardView topicsCardView;

  @NonNull
  public final ImageView topicsForwardImageView;

  @NonNull
  public final TabLayout topicsIndicator;

  /**
   * This uses the older androidx ViewPager, whereas the tutorial binding uses ViewPager2. Code
   * that drives it needs the matching adapter type.
   */
  @NonNull
  public final ViewPager topicsViewPager;

  private LayoutTopBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView draftPointManageLayout, @NonNull TextView eMoneyTextView,
      @NonNull LinearLayout emergencyNotice, @NonNull AutoScrollingTextView emergencyNoticeTextView,
      @NonNull CardView eventNewsCardView, @NonNull FrameLayout eventNewsMaskView,
      @NonNull FrameLayout eventNewsWebViewLayout, @NonNull TopicsIndicatorView indicator,
      @NonNull CardView informationImage, @NonNull TextView memberLoginButton,
      @NonNull ImageView memberPointImageView, @NonNull CardView memberPointManageLayout,
      @NonNull TextView memberRegistButton, @NonNull TextView pointTextView,
      @NonNull CardView shopGuideCardView, @NonNull ImageView shopGuideImage,
      @NonNull CardView shopNewsCardView, @NonNull FrameLayout shopNewsMaskView,
      @NonNull FrameLayout shopNewsWebViewLayout, @NonNull NestedScrollView topScrollView,
      @NonNull ImageView topicsBackImageView, @NonNull CardView topicsCardView,
      @NonNull ImageView topicsForwardImageView, @NonNull TabLayout topicsIndicator,
      @NonNull ViewPager topicsViewPager) {
    this.rootView = rootView;
    this.draftPointManageLayout = draftPointManageLayout;
    this.eMoneyTextView = eMoneyTextView;
    this.emergencyNotice = emergencyNotice;
    this.emergencyNoticeTextView = emergencyNoticeTextView;
    this.eventNewsCardView = eventNewsCardView;
    this.eventNewsMaskView = eventNewsMaskView;
    this.eventNewsWebViewLayout = eventNewsWebViewLayout;
    this.indicator = indicator;
    this.informationImage = informationImage;
    this.memberLoginButton = memberLoginButton;
    this.memberPointImageView = memberPointImageView;
    this.memberPointManageLayout = memberPointManageLayout;
    this.memberRegistButton = memberRegistButton;
    this.pointTextView = pointTextView;
    this.shopGuideCardView = shopGuideCardView;
    this.shopGuideImage = shopGuideImage;
    this.shopNewsCardView = shopNewsCardView;
    this.shopNewsMaskView = shopNewsMaskView;
    this.shopNewsWebViewLayout = shopNewsWebViewLayout;
    this.topScrollView = topScrollView;
    this.topicsBackImageView = topicsBackImageView;
    this.topicsCardView = topicsCardView;
    this.topicsForwardImageView = topicsForwardImageView;
    this.topicsIndicator = topicsIndicator;
    this.topicsViewPager = topicsViewPager;
  }

  /**
   * Narrows ViewBinding's return type to NestedScrollView, so callers can use its scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. Because no parent is given, the root gets no container-specific layout
   * params until something adds it to a parent.
   */
  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater while attach is kept false. This lets the inflater create
   * layout params suited to that parent from the root's XML attributes, and the view is then added
   * by hand only when attachToParent is true.
   */
  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the returned object refers to exactly the views that
    // now sit inside the parent.
    return bind(root);
  }

  /**
   * Fetches each required child with ViewBindings.findChildViewById, in the same order as the
   * constructor parameters. id is overwritten before every lookup, so when the labeled block is
   * left early it still holds the ID that was not found.
   */
  @NonNull
  public static LayoutTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failure a single exit. A break skips the constructor call and
    // lands on the throw after the block.
    missingId: {
      id = R.id.draftPointManageLayout;
      CardView draftPointManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (draftPointManageLayout == null) {
        break missingId;
      }

      id = R.id.eMoneyTextView;
      TextView eMoneyTextView = ViewBindings.findChildViewById(rootView, id);
      if (eMoneyTextView == null) {
        break missingId;
      }

      id = R.id.emergencyNotice;
      LinearLayout emergencyNotice = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNotice == null) {
        break missingId;
      }

      id = R.id.emergencyNoticeTextView;
      AutoScrollingTextView emergencyNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNoticeTextView == null) {
        break missingId;
      }

      id = R.id.eventNewsCardView;
      CardView eventNewsCardView = ViewBindings.findChildViewById(rootView, id);
      if (eventNewsCardView == null) {
        break missingId;
      }

      id = R.id.eventNewsMaskView;
      FrameLayout eventNewsMaskView = ViewBindings.findChildViewById(rootView, id);
      if (eventNewsMaskView == null) {
        break missingId;
      }

      id = R.id.eventNewsWebViewLayout;
      FrameLayout eventNewsWebViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventNewsWebViewLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      TopicsIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.informationImage;
      CardView informationImage = ViewBindings.findChildViewById(rootView, id);
      if (informationImage == null) {
        break missingId;
      }

      id = R.id.memberLoginButton;
      TextView memberLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (memberLoginButton == null) {
        break missingId;
      }

      id = R.id.memberPointImageView;
      ImageView memberPointImageView = ViewBindings.findChildViewById(rootView, id);
      if (memberPointImageView == null) {
        break missingId;
      }

      id = R.id.memberPointManageLayout;
      CardView memberPointManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberPointManageLayout == null) {
        break missingId;
      }

      id = R.id.memberRegistButton;
      TextView memberRegistButton = ViewBindings.findChildViewById(rootView, id);
      if (memberRegistButton == null) {
        break missingId;
      }

      id = R.id.pointTextView;
      TextView pointTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointTextView == null) {
        break missingId;
      }

      id = R.id.shopGuideCardView;
      CardView shopGuideCardView = ViewBindings.findChildViewById(rootView, id);
      if (shopGuideCardView == null) {
        break missingId;
      }

      id = R.id.shopGuideImage;
      ImageView shopGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (shopGuideImage == null) {
        break missingId;
      }

      id = R.id.shopNewsCardView;
      CardView shopNewsCardView = ViewBindings.findChildViewById(rootView, id);
      if (shopNewsCardView == null) {
        break missingId;
      }

      id = R.id.shopNewsMaskView;
      FrameLayout shopNewsMaskView = ViewBindings.findChildViewById(rootView, id);
      if (shopNewsMaskView == null) {
        break missingId;
      }

      id = R.id.shopNewsWebViewLayout;
      FrameLayout shopNewsWebViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopNewsWebViewLayout == null) {
        break missingId;
      }

      // There is no lookup here because this field is the root itself. id is not updated, and a
      // root of the wrong class fails with a ClassCastException rather than with the missing-ID
      // message.
      NestedScrollView topScrollView = (NestedScrollView) rootView;

      id = R.id.topicsBackImageView;
      ImageView topicsBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (topicsBackImageView == null) {
        break missingId;
      }

      id = R.id.topicsCardView;
      CardView topicsCardView = ViewBindings.findChildViewById(rootView, id);
      if (topicsCardView == null) {
        break missingId;
      }

      id = R.id.topicsForwardImageView;
      ImageView topicsForwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (topicsForwardImageView == null) {
        break missingId;
      }

      id = R.id.topicsIndicator;
      TabLayout topicsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topicsIndicator == null) {
        break missingId;
      }

      id = R.id.topicsViewPager;
      ViewPager topicsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (topicsViewPager == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. rootView is cast a second time for the
      // root field, which gives the same object as topScrollView.
      return new LayoutTopBinding((NestedScrollView) rootView, draftPointManageLayout, eMoneyTextView,
          emergencyNotice, emergencyNoticeTextView, eventNewsCardView, eventNewsMaskView,
          eventNewsWebViewLayout, indicator, informationImage, memberLoginButton,
          memberPointImageView, memberPointManageLayout, memberRegistButton, pointTextView,
          shopGuideCardView, shopGuideImage, shopNewsCardView, shopNewsMaskView,
          shopNewsWebViewLayout, topScrollView, topicsBackImageView, topicsCardView,
          topicsForwardImageView, topicsIndicator, topicsViewPager);
    }
    // getResourceName turns the integer back into its full name. For example, if eMoneyTextView is
    // absent, the message ends with "com.fenrevio.shonan:id/eMoneyTextView".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding. Only the
    // first absent ID is reported, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
