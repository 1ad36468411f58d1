/*
 * Static factory for the notification screen's single navigation action, an argument-free
 * NavDirections that targets the notification item destination.
 */
package com.fenrevio.shonan.ui.top.menu;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenrevio.shonan.R;

public class NotificationFragmentDirections {
  private NotificationFragmentDirections() {
  }

  public static NavDirections actionAlertToNotificationItem() {
    return new ActionOnlyNavDirections(R.id.action_alert_to_notification_item);
  }
}
