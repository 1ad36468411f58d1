/*
 * Maps a FrameLayout-rooted layout onto typed fields. The root itself doubles as backgroundLayout,
 * and its children are an ObservableNestedView and a top FrameLayout. inflate builds and
 * optionally attaches the tree, then bind resolves the two children and throws, naming the missing
 * id, if either is absent.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;
import com.fenrevio.shonan.ui.view.ObservableNestedView;

public final class LayoutPullCloseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  /**
   * Typed as the custom ObservableNestedView, so the view found under R.id.gestureLayout must be
   * that class.
   */
  @NonNull
  public final ObservableNestedView gestureLayout;

  @NonNull
  public final FrameLayout topLayout;

  private LayoutPullCloseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull ObservableNestedView gestureLayout,
      @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.gestureLayout = gestureLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPullCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPullCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment follows explicitly when
    // requested.
    View root = inflater.inflate(R.layout.layout_pull_close, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPullCloseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // backgroundLayout is the root cast to FrameLayout, not a looked-up child, so it needs no id
      // check and is the same object that getRoot() returns.
      FrameLayout backgroundLayout = (FrameLayout) rootView;

      id = R.id.gestureLayout;
      // The generic return is cast on assignment, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      ObservableNestedView gestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as backgroundLayout.
      return new LayoutPullCloseBinding((FrameLayout) rootView, backgroundLayout, gestureLayout,
          topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
