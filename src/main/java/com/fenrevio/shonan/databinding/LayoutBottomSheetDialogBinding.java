/*
 * Binds the bottom sheet dialog layout, whose single exposed view, memberShipContainer, is the
 * RelativeLayout root itself. inflate builds R.layout.layout_bottom_sheet_dialog and hands the
 * root to bind, which rejects null and casts the root once for each field.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevio.shonan.R;

public final class LayoutBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout memberShipContainer;

  private LayoutBottomSheetDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout memberShipContainer) {
    this.rootView = rootView;
    this.memberShipContainer = memberShipContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog, parent, false);
    // A null parent with attachToParent set to true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Needed because no child lookup takes place here, and a null root would otherwise pass both
    // casts unchecked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout memberShipContainer = (RelativeLayout) rootView;

    return new LayoutBottomSheetDialogBinding((RelativeLayout) rootView, memberShipContainer);
  }
}
