/*
 * Static factories for the top screen's navigation actions toward topic, shop news and event news.
 * Each returns a new argument-free NavDirections holding just its action id, ready for
 * NavController.navigate.
 */
package com.fenrevio.shonan.ui.top.contents;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenrevio.shonan.R;

public class TopFragmentDirections {
  private TopFragmentDirections() {
  }

  public static NavDirections actionTopToTopic() {
    return new ActionOnlyNavDirections(R.id.action_top_to_topic);
  }

  public static NavDirections actionTopToShopNews() {
    return new ActionOnlyNavDirections(R.id.action_top_to_shop_news);
  }

  public static NavDirections actionTopToEventNews() {
    return new ActionOnlyNavDirections(R.id.action_top_to_event_news);
  }
}
