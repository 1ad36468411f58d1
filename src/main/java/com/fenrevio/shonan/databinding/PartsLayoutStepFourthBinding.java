/*
 * Wraps the parts_layout_step_fourth layout, whose LinearLayout root is its only referenced view,
 * exposed both by getRoot and as stepLayout. bind performs no ID lookups; it fails only on a null
 * root or a root that is not a LinearLayout.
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

public final class PartsLayoutStepFourthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stepLayout;

  private PartsLayoutStepFourthBinding(@NonNull LinearLayout rootView,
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
  public static PartsLayoutStepFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsLayoutStepFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parts_layout_step_fourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsLayoutStepFourthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Explicit check, because casting null to LinearLayout would succeed and produce a binding
      // whose fields are null.
      throw new NullPointerException("rootView");
    }

    // stepLayout is rootView itself, so code can use either reference.
    LinearLayout stepLayout = (LinearLayout) rootView;

    return new PartsLayoutStepFourthBinding((LinearLayout) rootView, stepLayout);
  }
}
