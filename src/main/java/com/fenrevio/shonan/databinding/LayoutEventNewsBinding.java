/*
 * Binds the event news layout: a RelativeLayout root holding one required WebView, eventWeb.
 * inflate builds R.layout.layout_event_news and passes its root to bind, which finds the WebView
 * by id or throws a NullPointerException naming the missing id.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutEventNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView eventWeb;

  private LayoutEventNewsBinding(@NonNull RelativeLayout rootView, @NonNull WebView eventWeb) {
    this.rootView = rootView;
    this.eventWeb = eventWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_event_news, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventNewsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leads straight to the throw after it.
    missingId: {
      id = R.id.eventWeb;
      // Null here means no view below the root carries R.id.eventWeb.
      WebView eventWeb = ViewBindings.findChildViewById(rootView, id);
      if (eventWeb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutEventNewsBinding((RelativeLayout) rootView, eventWeb);
    }
    // The single lookup means the reported name always has the form package:id/eventWeb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
