/*
 * Holds typed references into the step layout, whose root LinearLayout is also its only bound
 * view, so stepLayout and the root are the same object. Both inflate overloads end in bind, and
 * bind also accepts a view inflated elsewhere.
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

public final class PartsLayoutStepSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stepLayout;

  private PartsLayoutStepSecondBinding(@NonNull LinearLayout rootView,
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
  public static PartsLayoutStepSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsLayoutStepSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching
    // separately keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.parts_layout_step_second, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsLayoutStepSecondBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout stepLayout = (LinearLayout) rootView;

    return new PartsLayoutStepSecondBinding((LinearLayout) rootView, stepLayout);
  }
}
