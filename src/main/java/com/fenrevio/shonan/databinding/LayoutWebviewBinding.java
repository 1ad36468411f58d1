/*
 * Holds the views of the layout_webview layout: a FrameLayout root, a close image, a progress bar,
 * a screenshot image and an inner frame. The inflate methods build the tree and pass it to bind.
 * bind reads the root directly and checks the four children in order, throwing at the first one it
 * cannot find.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, so it is the same object as getRoot(). bind does not look it up
   * as a child.
   */
  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView screenShotImageView;

  @NonNull
  public final FrameLayout topLayout;

  private LayoutWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull ImageView closeImageView,
      @NonNull ProgressBar progressBar, @NonNull ImageView screenShotImageView,
      @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.closeImageView = closeImageView;
    this.progressBar = progressBar;
    this.screenShotImageView = screenShotImageView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast before any lookup, so id is still unassigned at this point. Every break
      // happens later, after id has been set, which means the error path always has a value to
      // report.
      FrameLayout backgroundLayout = (FrameLayout) rootView;

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // The ID progressBar is also used in layout_topic. The search stays within this tree, so the
      // shared name does not pull in the other layout's bar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.screenShotImageView;
      ImageView screenShotImageView = ViewBindings.findChildViewById(rootView, id);
      if (screenShotImageView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as backgroundLayout, so both fields
      // point to one FrameLayout.
      return new LayoutWebviewBinding((FrameLayout) rootView, backgroundLayout, closeImageView,
          progressBar, screenShotImageView, topLayout);
    }
    // The first absent child's full resource name ends up in the exception message; later children
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
