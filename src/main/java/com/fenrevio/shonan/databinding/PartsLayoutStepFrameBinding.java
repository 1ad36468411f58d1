/*
 * Wraps the parts_layout_step_frame layout: a ConstraintLayout root, also exposed as stepFrame,
 * holding back and next image views. inflate always hands the new root to bind. bind looks up
 * stepBack and then stepNext by ID and throws a NullPointerException naming the first one missing.
 * A returned binding has all three views set.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class PartsLayoutStepFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stepBack;

  @NonNull
  public final ConstraintLayout stepFrame;

  @NonNull
  public final ImageView stepNext;

  private PartsLayoutStepFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stepBack, @NonNull ConstraintLayout stepFrame,
      @NonNull ImageView stepNext) {
    this.rootView = rootView;
    this.stepBack = stepBack;
    this.stepFrame = stepFrame;
    this.stepNext = stepNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsLayoutStepFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsLayoutStepFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so layout params come from the parent
    // while the binding wraps the inflated root.
    View root = inflater.inflate(R.layout.parts_layout_step_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsLayoutStepFrameBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the failure message can name it; for example, if stepBack
    // exists but stepNext does not, the message names R.id.stepNext.
    int id;
    missingId: {
      id = R.id.stepBack;
      ImageView stepBack = ViewBindings.findChildViewById(rootView, id);
      if (stepBack == null) {
        break missingId;
      }

      // stepFrame is the root itself, so it needs no lookup and cannot be reported missing; the
      // cast requires a ConstraintLayout root.
      ConstraintLayout stepFrame = (ConstraintLayout) rootView;

      id = R.id.stepNext;
      ImageView stepNext = ViewBindings.findChildViewById(rootView, id);
      if (stepNext == null) {
        break missingId;
      }

      return new PartsLayoutStepFrameBinding((ConstraintLayout) rootView, stepBack, stepFrame,
          stepNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
