/*
 * Gives typed access to the third step layout, whose root LinearLayout doubles as stepLayout.
 * Inflation goes through the three-argument inflate and then bind, and bind alone serves a view
 * that was inflated elsewhere.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevio.shonan.R;

public final class PartsLayoutStepThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stepLayout;

  private PartsLayoutStepThirdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stepLayout) {
    this.rootView = rootView;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsLayoutStepThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsLayoutStepThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding afterwards returns the LinearLayout root itself, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.parts_layout_step_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsLayoutStepThirdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout; the same reference
    // then fills both fields.
    LinearLayout stepLayout = (LinearLayout) rootView;

    return new PartsLayoutStepThirdBinding((LinearLayout) rootView, stepLayout);
  }
}
