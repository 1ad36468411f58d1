/*
 * Binds the popinfo list layout: a RelativeLayout root under which bind looks up nine views. These
 * are two RelativeLayouts, a header TextView, two ImageButtons, two divider Views, a ListView and
 * a TextView named empty. inflate builds and optionally attaches the hierarchy before calling
 * bind. bind resolves the children in a fixed order and constructs the binding only once all nine
 * are present.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class PopinfoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the platform ID android.R.id.empty rather than an app ID, so an error naming it
   * reads android:id/empty.
   */
  @NonNull
  public final TextView empty;

  /**
   * Looked up by the platform ID android.R.id.list, not by an ID from the app's R class.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final ImageButton popinfoImgbtnBack;

  @NonNull
  public final ImageButton popinfoImgbtnSettings;

  /**
   * Both dividers are bound as plain Views, so only the generic View API is available on them.
   */
  @NonNull
  public final View popinfoListDividerBottom;

  @NonNull
  public final View popinfoListDividerHeader;

  /**
   * Like the root, this is a RelativeLayout, but it is a descendant found by its own ID, whereas
   * rootView is only cast.
   */
  @NonNull
  public final RelativeLayout popinfoListHeaderLayout;

  @NonNull
  public final TextView popinfoListHeaderTitle;

  @NonNull
  public final RelativeLayout popinfoListLayout;

  private PopinfoListBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull ListView list, @NonNull ImageButton popinfoImgbtnBack,
      @NonNull ImageButton popinfoImgbtnSettings, @NonNull View popinfoListDividerBottom,
      @NonNull View popinfoListDividerHeader, @NonNull RelativeLayout popinfoListHeaderLayout,
      @NonNull TextView popinfoListHeaderTitle, @NonNull RelativeLayout popinfoListLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.popinfoImgbtnBack = popinfoImgbtnBack;
    this.popinfoImgbtnSettings = popinfoImgbtnSettings;
    this.popinfoListDividerBottom = popinfoListDividerBottom;
    this.popinfoListDividerHeader = popinfoListDividerHeader;
    this.popinfoListHeaderLayout = popinfoListHeaderLayout;
    this.popinfoListHeaderTitle = popinfoListHeaderTitle;
    this.popinfoListLayout = popinfoListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopinfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopinfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while attach stays off, so the RelativeLayout root comes back
    // for bind to cast; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.popinfo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopinfoListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The first two lookups use framework IDs; if the layout lacks either, the error names it
      // with the android package prefix instead of the app's.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.popinfo_imgbtn_back;
      ImageButton popinfoImgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (popinfoImgbtnBack == null) {
        break missingId;
      }

      id = R.id.popinfo_imgbtn_settings;
      ImageButton popinfoImgbtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (popinfoImgbtnSettings == null) {
        break missingId;
      }

      id = R.id.popinfo_list_divider_bottom;
      View popinfoListDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (popinfoListDividerBottom == null) {
        break missingId;
      }

      id = R.id.popinfo_list_divider_header;
      View popinfoListDividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (popinfoListDividerHeader == null) {
        break missingId;
      }

      id = R.id.popinfo_list_header_layout;
      RelativeLayout popinfoListHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoListHeaderLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_list_header_title;
      TextView popinfoListHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (popinfoListHeaderTitle == null) {
        break missingId;
      }

      id = R.id.popinfo_list_layout;
      RelativeLayout popinfoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoListLayout == null) {
        break missingId;
      }

      // All nine lookups must succeed to reach this point, and the arguments follow the same order
      // as the constructor's parameters.
      return new PopinfoListBinding((RelativeLayout) rootView, empty, list, popinfoImgbtnBack,
          popinfoImgbtnSettings, popinfoListDividerBottom, popinfoListDividerHeader,
          popinfoListHeaderLayout, popinfoListHeaderTitle, popinfoListLayout);
    }
    // Example: if only popinfo_list_header_title is missing, the first seven lookups pass, id is
    // R.id.popinfo_list_header_title at the break, and the thrown message ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
