/*
 * Binds the notification detail layout, whose LinearLayout root holds an info text, an image and a
 * WebView. Both inflate overloads inflate the layout detached, optionally add it to a parent, and
 * pass the root to bind. bind finds the three children by id in order and either builds the
 * binding or throws, naming the first missing view.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutNotificationDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView noticeImage;

  @NonNull
  public final WebView notificationWeb;

  private LayoutNotificationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoText, @NonNull ImageView noticeImage,
      @NonNull WebView notificationWeb) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.noticeImage = noticeImage;
    this.notificationWeb = notificationWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here makes inflate return the layout root. Attaching is a separate step, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters for the error message only. With infoText and notificationWeb both missing,
    // the exception names infoText, and notificationWeb is never looked up.
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.noticeImage;
      ImageView noticeImage = ViewBindings.findChildViewById(rootView, id);
      if (noticeImage == null) {
        break missingId;
      }

      id = R.id.notificationWeb;
      WebView notificationWeb = ViewBindings.findChildViewById(rootView, id);
      if (notificationWeb == null) {
        break missingId;
      }

      // A ClassCastException results if the root element is not a LinearLayout.
      return new LayoutNotificationDetailBinding((LinearLayout) rootView, infoText, noticeImage,
          notificationWeb);
    }
    // The message holds the resource name of the single id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
