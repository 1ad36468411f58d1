/*
 * Static factories for the two navigation actions that leave the tentative-membership screen, to
 * full membership or to login. Neither carries arguments, only its resource id.
 */
package com.fenrevio.shonan.ui.top.membership;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenrevio.shonan.R;

public class TentativeMembershipFragmentDirections {
  private TentativeMembershipFragmentDirections() {
  }

  public static NavDirections actionTentativeMembershipToMembership() {
    return new ActionOnlyNavDirections(R.id.action_tentativeMembership_to_membership);
  }

  public static NavDirections actionTentativeMembershipToLogin() {
    return new ActionOnlyNavDirections(R.id.action_tentativeMembership_to_login);
  }
}
