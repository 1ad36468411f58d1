/*
 * Binds the four required views of the refact_layout_tutorial layout, a pager with a step
 * indicator, footer and skip button, to typed fields. The inflate overloads build the tree and
 * pass its root to bind. Bind looks up each ID in order and returns an instance only when all are
 * found; otherwise it throws naming the first missing ID.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrevio.shonan.R;

public final class RefactLayoutTutorialBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TabLayout stepIndicator;

  @NonNull
  public final LinearLayout walkThroughFooter;

  @NonNull
  public final ViewPager walkThroughPager;

  private RefactLayoutTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button skipButton,
      @NonNull TabLayout stepIndicator, @NonNull LinearLayout walkThroughFooter,
      @NonNull ViewPager walkThroughPager) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.stepIndicator = stepIndicator;
    this.walkThroughFooter = walkThroughFooter;
    this.walkThroughPager = walkThroughPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefactLayoutTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefactLayoutTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent; attaching is
    // then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.refact_layout_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefactLayoutTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it holds the missing view's ID. If
      // step_indicator is absent, skipButton is found, the second lookup breaks, and the error
      // names step_indicator.
      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.step_indicator;
      TabLayout stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.walkThroughFooter;
      LinearLayout walkThroughFooter = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughFooter == null) {
        break missingId;
      }

      id = R.id.walkThroughPager;
      ViewPager walkThroughPager = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughPager == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new RefactLayoutTutorialBinding((ConstraintLayout) rootView, skipButton,
          stepIndicator, walkThroughFooter, walkThroughPager);
    }
    // Turns the stored ID into its full resource name so the error message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
