/*
 * Holds the views of the layout_tutorial layout: a ViewPager2 of pages, a TabLayout step
 * indicator, a footer row with a skip button, and a text view. The inflate methods build the tree
 * and call bind. bind checks the five children in order, leaves its labeled block at the first
 * absent one, and throws with that ID's name. getRoot returns the LinearLayout at the top of the
 * tree.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenrevio.shonan.R;

public final class LayoutTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TabLayout stepIndicator;

  @NonNull
  public final TextView termTextView;

  @NonNull
  public final LinearLayout walkThroughFooter;

  /**
   * This is a ViewPager2, whereas the top layout uses the older ViewPager. Nothing here links it
   * to stepIndicator, so any tab syncing has to be set up by the caller.
   */
  @NonNull
  public final ViewPager2 walkThroughPager;

  private LayoutTutorialBinding(@NonNull LinearLayout rootView, @NonNull Button skipButton,
      @NonNull TabLayout stepIndicator, @NonNull TextView termTextView,
      @NonNull LinearLayout walkThroughFooter, @NonNull ViewPager2 walkThroughPager) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.stepIndicator = stepIndicator;
    this.termTextView = termTextView;
    this.walkThroughFooter = walkThroughFooter;
    this.walkThroughPager = walkThroughPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that it can make matching layout params; adding
    // the view is done explicitly on the next lines when requested.
    View root = inflater.inflate(R.layout.layout_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, which is what the error path reports.
    int id;
    missingId: {
      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The resource ID step_indicator maps to the camel-case field stepIndicator, so the two
      // names differ in form but refer to one view.
      id = R.id.step_indicator;
      TabLayout stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.termTextView;
      TextView termTextView = ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      id = R.id.walkThroughFooter;
      LinearLayout walkThroughFooter = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughFooter == null) {
        break missingId;
      }

      id = R.id.walkThroughPager;
      ViewPager2 walkThroughPager = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughPager == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root cast requires the view passed to bind
      // to be a LinearLayout.
      return new LayoutTutorialBinding((LinearLayout) rootView, skipButton, stepIndicator,
          termTextView, walkThroughFooter, walkThroughPager);
    }
    // Converts the failing ID into a name such as "com.fenrevio.shonan:id/skipButton" and throws,
    // so no binding is returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
