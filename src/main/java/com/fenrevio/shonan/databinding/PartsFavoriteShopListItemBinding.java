/*
 * Holds references to the parts_favorite_shop_list_item views: a LinearLayout root with a checkbox
 * image, a nested shopItem LinearLayout, a shop logo and an AutoScrollingTextView shop name. Both
 * inflate overloads create the view unattached and funnel it through bind. bind looks up each
 * child by ID in a fixed order and throws a NullPointerException naming the first missing ID. A
 * binding that is returned never holds a null view.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;
import com.fenrevio.shonan.ui.view.AutoScrollingTextView;

public final class PartsFavoriteShopListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  /**
   * Located beneath the root by findChildViewById, so it is a nested layout distinct from
   * rootView.
   */
  @NonNull
  public final LinearLayout shopItem;

  @NonNull
  public final ImageView shopLogo;

  @NonNull
  public final AutoScrollingTextView shopName;

  private PartsFavoriteShopListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkbox, @NonNull LinearLayout shopItem, @NonNull ImageView shopLogo,
      @NonNull AutoScrollingTextView shopName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.shopItem = shopItem;
    this.shopLogo = shopLogo;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsFavoriteShopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsFavoriteShopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the view is added by hand so the
    // root, not the parent, is returned. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.parts_favorite_shop_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsFavoriteShopListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it on the missing ID; for example, a
    // missing shopName makes the message name R.id.shopName.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.shopItem;
      LinearLayout shopItem = ViewBindings.findChildViewById(rootView, id);
      if (shopItem == null) {
        break missingId;
      }

      id = R.id.shopLogo;
      ImageView shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      id = R.id.shopName;
      AutoScrollingTextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // All four children were found; the cast requires the root to be a LinearLayout.
      return new PartsFavoriteShopListItemBinding((LinearLayout) rootView, checkbox, shopItem,
          shopLogo, shopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
