/*
 * Wraps the step layout: a LinearLayout root holding one required TextView, stepText. inflate
 * builds R.layout.fragment_step and hands its root to bind, which looks up stepText and throws a
 * NullPointerException naming the id when it is absent.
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

public final class FragmentStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stepText;

  private FragmentStepBinding(@NonNull LinearLayout rootView, @NonNull TextView stepText) {
    this.rootView = rootView;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step, parent, false);
    // A null parent combined with attachToParent set to true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.stepText;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a LinearLayout.
      return new FragmentStepBinding((LinearLayout) rootView, stepText);
    }
    // With a single lookup, id can only be R.id.stepText at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
