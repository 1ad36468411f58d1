/*
 * Wraps a LinearLayout-rooted layout that has no id-bound children, so the binding holds only its
 * root. inflate creates the tree, optionally attaches it, and passes it to bind, which only checks
 * for null and casts.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevio.shonan.R;

public final class LayoutTentativeMemberCommonMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTentativeMemberCommonMessageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTentativeMemberCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTentativeMemberCommonMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, and attachment is left to the explicit check
    // below.
    View root = inflater.inflate(R.layout.layout_tentative_member_common_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTentativeMemberCommonMessageBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null rootView throws
    // NullPointerException with the message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new LayoutTentativeMemberCommonMessageBinding((LinearLayout) rootView);
  }
}
