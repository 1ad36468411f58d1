/*
 * Binds the member web layout: a RelativeLayout root containing one WebView. inflate builds the
 * detached root, optionally adds it to a parent, and calls bind. bind returns the binding or
 * throws if the WebView id is absent.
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

public final class LayoutMemberWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView memberShipWeb;

  private LayoutMemberWebBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView memberShipWeb) {
    this.rootView = rootView;
    this.memberShipWeb = memberShipWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root comes back; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_member_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There is a single lookup, so a failure always reports memberShipWeb.
    missingId: {
      id = R.id.memberShipWeb;
      WebView memberShipWeb = ViewBindings.findChildViewById(rootView, id);
      if (memberShipWeb == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a RelativeLayout.
      return new LayoutMemberWebBinding((RelativeLayout) rootView, memberShipWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
