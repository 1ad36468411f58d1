/*
 * Maps a RelativeLayout-rooted layout holding an ImageView, a ProgressBar and a WebView onto typed
 * fields. The inflate overloads create the tree and delegate to bind. bind resolves the three
 * children in order and constructs the binding only when all exist, otherwise it throws with the
 * missing id's name.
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

public final class LayoutShopNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.card_close; the field takes the camel-case form of that id.
   */
  @NonNull
  public final ImageView cardClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView shopNewsWeb;

  private LayoutShopNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardClose,
      @NonNull ProgressBar progressBar, @NonNull WebView shopNewsWeb) {
    this.rootView = rootView;
    this.cardClose = cardClose;
    this.progressBar = progressBar;
    this.shopNewsWeb = shopNewsWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; bind receives the root whether or not it is
    // attached.
    View root = inflater.inflate(R.layout.layout_shop_news, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Renaming or removing card_close in the layout makes this reference stop compiling rather
      // than failing at run time.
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

      id = R.id.shopNewsWeb;
      // Checked last, so if every child is missing the reported id is card_close, not this one.
      WebView shopNewsWeb = ViewBindings.findChildViewById(rootView, id);
      if (shopNewsWeb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutShopNewsBinding((RelativeLayout) rootView, cardClose, progressBar,
          shopNewsWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
