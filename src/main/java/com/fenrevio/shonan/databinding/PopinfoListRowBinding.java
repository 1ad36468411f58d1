/*
 * Binds one row of the popinfo list: a RelativeLayout root with the TextViews popinfoListTime and
 * popinfoListTitle. inflate builds the view, optionally attaches it and passes it to bind. bind
 * resolves time then title under the root and throws on the first one that is absent.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class PopinfoListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popinfoListTime;

  @NonNull
  public final TextView popinfoListTitle;

  private PopinfoListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView popinfoListTime, @NonNull TextView popinfoListTitle) {
    this.rootView = rootView;
    this.popinfoListTime = popinfoListTime;
    this.popinfoListTitle = popinfoListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopinfoListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopinfoListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment off gives the row layout params from its parent
    // yet returns the row root, which is what bind expects.
    View root = inflater.inflate(R.layout.popinfo_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopinfoListRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.popinfo_list_time;
      TextView popinfoListTime = ViewBindings.findChildViewById(rootView, id);
      if (popinfoListTime == null) {
        break missingId;
      }

      // Reached only after the time view was found, so a row missing both is reported as missing
      // popinfo_list_time.
      id = R.id.popinfo_list_title;
      TextView popinfoListTitle = ViewBindings.findChildViewById(rootView, id);
      if (popinfoListTitle == null) {
        break missingId;
      }

      // A root other than RelativeLayout fails this cast with ClassCastException.
      return new PopinfoListRowBinding((RelativeLayout) rootView, popinfoListTime,
          popinfoListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
