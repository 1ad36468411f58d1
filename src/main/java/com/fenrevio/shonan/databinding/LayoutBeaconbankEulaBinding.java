/*
 * Wraps a ConstraintLayout with no bound child views, so the binding carries nothing but its root.
 * inflate builds R.layout.layout_beaconbank_eula and passes the root to bind, which checks it for
 * null and casts it.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrevio.shonan.R;

public final class LayoutBeaconbankEulaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutBeaconbankEulaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeaconbankEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller has to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeaconbankEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_beaconbank_eula, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeaconbankEulaBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would fail on a null root, and casting null succeeds in Java,
    // so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutBeaconbankEulaBinding((ConstraintLayout) rootView);
  }
}
