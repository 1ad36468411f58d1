/*
 * Static factory for the favorite-shop screen's single navigation action, an argument-free jump to
 * the top destination for a NavController.
 */
package com.fenrevio.shonan.ui.favoriteShop;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenrevio.shonan.R;

public class FavoriteShopFragmentDirections {
  private FavoriteShopFragmentDirections() {
  }

  public static NavDirections actionFavoriteShopToTop() {
    return new ActionOnlyNavDirections(R.id.action_favorite_shop_to_top);
  }
}
