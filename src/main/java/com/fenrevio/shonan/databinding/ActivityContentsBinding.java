/*
 * Gives typed, non-null access to the views of activity_contents. inflate always inflates the
 * layout detached, attaches the root by hand when asked, and then hands the root to bind. bind
 * looks up each required child by id in a fixed order and either builds the binding or throws
 * naming the first absent id. The shared local id carries that name from the labelled block to the
 * throw.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

/**
 * Typed references to R.layout.activity_contents. drawerLayout and the root are the same
 * DrawerLayout.
 */
public final class ActivityContentsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView infoBadgeTextView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView splashImageView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityContentsBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView infoBadgeTextView,
      @NonNull ImageView infoImageView, @NonNull ProgressBar progress,
      @NonNull ImageView splashImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.infoBadgeTextView = infoBadgeTextView;
    this.infoImageView = infoImageView;
    this.progress = progress;
    this.splashImageView = splashImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws.
   */
  @NonNull
  public static ActivityContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from parent; with a null parent the root gets none.
    View root = inflater.inflate(R.layout.activity_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. If only infoImageView is absent, id is R.id.infoImageView and the message ends in its
    // package:id/infoImageView resource name.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The drawer layout is the root itself, so it needs no lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.infoBadgeTextView;
      TextView infoBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoBadgeTextView == null) {
        break missingId;
      }

      id = R.id.infoImageView;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.splashImageView;
      ImageView splashImageView = ViewBindings.findChildViewById(rootView, id);
      if (splashImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout here as well, so both rootView and drawerLayout hold one
      // view. A root of any other type has already thrown ClassCastException at the earlier
      // drawerLayout cast.
      return new ActivityContentsBinding((DrawerLayout) rootView, container, drawerLayout,
          infoBadgeTextView, infoImageView, progress, splashImageView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries only the first missing id; views after it are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
