/*
 * Gives typed, non-null access to the seven views of activity_webview_with_nav_controller. inflate
 * inflates the layout detached, adds the root to parent only when attachToParent is true, and
 * binds it. bind finds each child by id in declaration order and builds the binding only when all
 * are present; otherwise it throws naming the first absent id.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

/**
 * Typed references to R.layout.activity_webview_with_nav_controller, whose root is a LinearLayout:
 * the title bar, the web view with its progress bar, and the back / forward / reload buttons.
 */
public final class ActivityWebviewWithNavControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView upButton;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final WebView webView;

  private ActivityWebviewWithNavControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowButton, @NonNull ImageView backButton,
      @NonNull ProgressBar progressBar, @NonNull TextView titleTextView,
      @NonNull TextView upButton, @NonNull TextView updateButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.upButton = upButton;
    this.updateButton = updateButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that was passed to bind, typed by the LinearLayout cast made there.
    return rootView;
  }

  @NonNull
  public static ActivityWebviewWithNavControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent, so a caller that adds it
    // later supplies its own.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws.
   */
  @NonNull
  public static ActivityWebviewWithNavControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind expects; attaching is then done by addView. When parent is given, the inflater
    // still uses it to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_webview_with_nav_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewWithNavControllerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves the block it still holds the id that
    // came back null. For example, a layout lacking webView ends with id equal to R.id.webView.
    missingId: {
      id = R.id.arrowButton;
      ImageView arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.upButton;
      TextView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      id = R.id.updateButton;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityWebviewWithNavControllerBinding((LinearLayout) rootView, arrowButton,
          backButton, progressBar, titleTextView, upButton, updateButton, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
