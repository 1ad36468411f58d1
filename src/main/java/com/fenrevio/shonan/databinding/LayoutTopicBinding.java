/*
 * Holds the close image, progress bar and WebView of the layout_topic layout under a
 * RelativeLayout root. inflate builds the tree and hands it to bind, which looks up the three
 * children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView topicWeb;

  private LayoutTopicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardClose,
      @NonNull ProgressBar progressBar, @NonNull WebView topicWeb) {
    this.rootView = rootView;
    this.cardClose = cardClose;
    this.progressBar = progressBar;
    this.topicWeb = topicWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource name card_close is written in snake case while the field is camel case.
      // Renaming the ID in the layout therefore has to be matched here, not in the field name.
      id = R.id.card_close;
      ImageView cardClose = ViewBindings.findChildViewById(rootView, id);
      if (cardClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topicWeb;
      // The WebView is only looked up here. Loading content and updating progressBar are left to
      // whoever holds the binding.
      WebView topicWeb = ViewBindings.findChildViewById(rootView, id);
      if (topicWeb == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind requires the view it is given to be of that
      // class.
      return new LayoutTopicBinding((RelativeLayout) rootView, cardClose, progressBar, topicWeb);
    }
    // getResourceName turns the failing integer ID back into a readable name such as
    // "com.fenrevio.shonan:id/topicWeb" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
