/*
 * Holds typed references to the views of the favorite-list layout, whose root is a FrameLayout
 * holding two image views, a RecyclerView and a text view. Both inflate overloads end in bind, and
 * callers that already have the root view can call bind directly. bind looks up every child by id
 * and throws at the first one it cannot find. Beyond these final references the binding keeps no
 * state, so each inflate call builds a new view tree with its own binding.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutFavoriteListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addImageVIew;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RecyclerView favoriteSettingRecyclerView;

  @NonNull
  public final TextView favoriteTextView;

  private LayoutFavoriteListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addImageVIew, @NonNull ImageView closeImageView,
      @NonNull RecyclerView favoriteSettingRecyclerView, @NonNull TextView favoriteTextView) {
    this.rootView = rootView;
    this.addImageVIew = addImageVIew;
    this.closeImageView = closeImageView;
    this.favoriteSettingRecyclerView = favoriteSettingRecyclerView;
    this.favoriteTextView = favoriteTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. The parent, when given, only supplies layout params, and
    // attaching happens in a separate step. If attachToParent is true, parent must be non-null,
    // because parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order. The first null breaks out with id still holding that view's
    // id, so only one missing view is reported: a layout lacking both closeImageView and
    // favoriteTextView reports closeImageView.
    missingId: {
      id = R.id.addImageVIew;
      ImageView addImageVIew = ViewBindings.findChildViewById(rootView, id);
      if (addImageVIew == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.favoriteSettingRecyclerView;
      RecyclerView favoriteSettingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSettingRecyclerView == null) {
        break missingId;
      }

      id = R.id.favoriteTextView;
      TextView favoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout, even when every child
      // was found.
      return new LayoutFavoriteListBinding((FrameLayout) rootView, addImageVIew, closeImageView,
          favoriteSettingRecyclerView, favoriteTextView);
    }
    // getResourceName yields the full package:type/entry name, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
