/*
 * Static factories for the splash screen's two navigation actions, to the tutorial or to
 * favorite-shop. Each carries only an action id and no arguments.
 */
package com.fenrevio.shonan.ui.splash;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenrevio.shonan.R;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  public static NavDirections actionSplashToTutorial() {
    return new ActionOnlyNavDirections(R.id.action_splash_to_tutorial);
  }

  public static NavDirections actionSplashToFavoriteShop() {
    return new ActionOnlyNavDirections(R.id.action_splash_to_favorite_shop);
  }
}
