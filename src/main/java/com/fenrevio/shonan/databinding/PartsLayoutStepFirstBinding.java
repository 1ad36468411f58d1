/*
 * Wraps the parts_layout_step_first layout, whose LinearLayout root is the only view referenced,
 * exposed both through getRoot and as stepLayout. bind has no child lookups, so it fails only on a
 * null or wrongly typed root.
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

public final class PartsLayoutStepFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stepLayout;

  private PartsLayoutStepFirstBinding(@NonNull LinearLayout rootView,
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
  public static PartsLayoutStepFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsLayoutStepFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parts_layout_step_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsLayoutStepFirstBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below, because casting null succeeds,
    // and would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as rootView, so stepLayout and getRoot are interchangeable.
    LinearLayout stepLayout = (LinearLayout) rootView;

    return new PartsLayoutStepFirstBinding((LinearLayout) rootView, stepLayout);
  }
}
