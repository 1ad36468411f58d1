/*
 * Wraps the parts_layout_step layout, whose LinearLayout root is also exposed as stepLayout and
 * holds a Lottie animation view, stepAnimation. inflate always passes the new root to bind. bind
 * throws a NullPointerException naming the ID if the animation view is missing.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevio.shonan.R;

public final class PartsLayoutStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView stepAnimation;

  @NonNull
  public final LinearLayout stepLayout;

  private PartsLayoutStepBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView stepAnimation, @NonNull LinearLayout stepLayout) {
    this.rootView = rootView;
    this.stepAnimation = stepAnimation;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsLayoutStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsLayoutStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand so the returned binding wraps the root, not
    // the parent.
    View root = inflater.inflate(R.layout.parts_layout_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsLayoutStepBinding bind(@NonNull View rootView) {
    // Only stepAnimation is looked up, so it is the only ID the failure message can name.
    int id;
    missingId: {
      id = R.id.stepAnimation;
      LottieAnimationView stepAnimation = ViewBindings.findChildViewById(rootView, id);
      if (stepAnimation == null) {
        break missingId;
      }

      // stepLayout is the root itself, not a looked-up child, so stepLayout and getRoot return the
      // same object.
      LinearLayout stepLayout = (LinearLayout) rootView;

      return new PartsLayoutStepBinding((LinearLayout) rootView, stepAnimation, stepLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
