/*
 * Holds references to the parts_favorite_shop_item views: a LinearLayout root containing a
 * checkbox image, a shopItem LinearLayout, a shop logo and an AutoScrollingTextView for the shop
 * name. inflate creates the layout and passes its root to bind. bind resolves the four children in
 * a fixed order and throws on the first missing one, naming its resource. A returned binding
 * therefore has every field set.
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

public final class PartsFavoriteShopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  /**
   * Found with ViewBindings.findChildViewById, which searches beneath the root, so this is a view
   * nested inside rootView rather than rootView itself.
   */
  @NonNull
  public final LinearLayout shopItem;

  @NonNull
  public final ImageView shopLogo;

  @NonNull
  public final AutoScrollingTextView shopName;

  private PartsFavoriteShopItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull LinearLayout shopItem, @NonNull ImageView shopLogo,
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
  public static PartsFavoriteShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsFavoriteShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so the parent supplies layout params while
    // the returned binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.parts_favorite_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsFavoriteShopItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the block can name it. For
    // example, if only shopLogo is absent, the message names R.id.shopLogo.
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

      // Reached only after all four lookups succeed; the root itself is cast to LinearLayout.
      return new PartsFavoriteShopItemBinding((LinearLayout) rootView, checkbox, shopItem, shopLogo,
          shopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
