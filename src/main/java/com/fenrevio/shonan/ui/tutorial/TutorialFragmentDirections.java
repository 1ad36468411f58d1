/*
 * Static factory for the tutorial flow's one navigation action, with no arguments, leading from
 * the permission step to favorite-shop.
 */
package com.fenrevio.shonan.ui.tutorial;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenrevio.shonan.R;

public class TutorialFragmentDirections {
  private TutorialFragmentDirections() {
  }

  public static NavDirections actionPermissionToFavoriteShop() {
    return new ActionOnlyNavDirections(R.id.action_permission_to_favorite_shop);
  }
}
