/*
 * Wraps the parts_favorite_initial layout, a LinearLayout root holding one TextView, firstLetter.
 * inflate always hands the new root to bind. bind finds the text view by ID and throws a
 * NullPointerException naming that ID if it is absent, so a returned binding never holds a null
 * view.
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

public final class PartsFavoriteInitialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLetter;

  private PartsFavoriteInitialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLetter) {
    this.rootView = rootView;
    this.firstLetter = firstLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsFavoriteInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsFavoriteInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root by hand after inflating it unattached, so the method returns the root rather
    // than the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.parts_favorite_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsFavoriteInitialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstLetter;
      TextView firstLetter = ViewBindings.findChildViewById(rootView, id);
      if (firstLetter == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so another root type throws ClassCastException.
      return new PartsFavoriteInitialBinding((LinearLayout) rootView, firstLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
