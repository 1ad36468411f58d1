/*
 * Maps a LinearLayout-rooted menu layout with ten TextViews onto typed fields, so callers reach
 * each view without repeated id lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind resolves every child once and builds the instance through the private constructor.
 * Callers may also call bind directly on a tree they inflated themselves; after construction the
 * root and fields never change.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

/**
 * An instance exists only after all ten children were found, because the private constructor is
 * called from bind alone, so no field is ever null.
 */
public final class LayoutOptionManuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponTextView;

  @NonNull
  public final TextView faqTextView;

  @NonNull
  public final TextView favoriteSettingTextView;

  @NonNull
  public final TextView pointManageTextView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final TextView requestJCBTextView;

  @NonNull
  public final TextView settingTextView;

  @NonNull
  public final TextView termTextView;

  @NonNull
  public final TextView updateHouseCardInfoTextView;

  @NonNull
  public final TextView versionTextView;

  private LayoutOptionManuBinding(@NonNull LinearLayout rootView, @NonNull TextView couponTextView,
      @NonNull TextView faqTextView, @NonNull TextView favoriteSettingTextView,
      @NonNull TextView pointManageTextView, @NonNull TextView privacyPolicyTextView,
      @NonNull TextView requestJCBTextView, @NonNull TextView settingTextView,
      @NonNull TextView termTextView, @NonNull TextView updateHouseCardInfoTextView,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.couponTextView = couponTextView;
    this.faqTextView = faqTextView;
    this.favoriteSettingTextView = favoriteSettingTextView;
    this.pointManageTextView = pointManageTextView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.requestJCBTextView = requestJCBTextView;
    this.settingTextView = settingTextView;
    this.termTextView = termTextView;
    this.updateHouseCardInfoTextView = updateHouseCardInfoTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionManuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionManuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the inflater from attaching. Attaching happens below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.layout_option_manu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionManuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break the variable holds exactly the id
      // that failed. Lookups run in field order; with faqTextView and termTextView both absent,
      // the break happens at faqTextView and only that id is reported.
      id = R.id.couponTextView;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches.
      TextView couponTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponTextView == null) {
        break missingId;
      }

      id = R.id.faqTextView;
      TextView faqTextView = ViewBindings.findChildViewById(rootView, id);
      if (faqTextView == null) {
        break missingId;
      }

      id = R.id.favoriteSettingTextView;
      TextView favoriteSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSettingTextView == null) {
        break missingId;
      }

      id = R.id.pointManageTextView;
      TextView pointManageTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointManageTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.requestJCBTextView;
      TextView requestJCBTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestJCBTextView == null) {
        break missingId;
      }

      id = R.id.settingTextView;
      TextView settingTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingTextView == null) {
        break missingId;
      }

      id = R.id.termTextView;
      TextView termTextView = ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      id = R.id.updateHouseCardInfoTextView;
      TextView updateHouseCardInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateHouseCardInfoTextView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutOptionManuBinding((LinearLayout) rootView, couponTextView, faqTextView,
          favoriteSettingTextView, pointManageTextView, privacyPolicyTextView, requestJCBTextView,
          settingTextView, termTextView, updateHouseCardInfoTextView, versionTextView);
    }
    // Converts the failing int id into its full resource name for the message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
