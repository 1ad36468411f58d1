/*
 * Wraps the pager image layout, which is a single ImageView acting as both root and
 * pagerImageView. The one-argument inflate delegates with no parent, the three-argument one
 * inflates and optionally attaches, and bind casts the given root.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevio.shonan.R;

public final class PartsPagerImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView pagerImageView;

  private PartsPagerImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView pagerImageView) {
    this.rootView = rootView;
    this.pagerImageView = pagerImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the ImageView itself is returned and
    // bind can cast it; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.parts_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsPagerImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException.
    ImageView pagerImageView = (ImageView) rootView;

    return new PartsPagerImageBinding((ImageView) rootView, pagerImageView);
  }
}
