/*
 * Binds the popinfo message layout: a RelativeLayout root under which bind looks up thirteen
 * views. These are a FrameLayout, a WebView, an ImageButton, three TextViews, four
 * RelativeLayouts, a divider View, a Button and a ScrollView. The inflate overloads create the
 * hierarchy, optionally attach it and call bind. bind checks every child in a fixed order and
 * builds the binding only if all are present. A failed lookup ends in a NullPointerException
 * carrying that child's resource name.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class PopinfoMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout popinfoContent;

  /**
   * Both this WebView and the TextView popinfoMessage are required; bind fails if the layout lacks
   * either one.
   */
  @NonNull
  public final WebView popinfoHtmlMessage;

  @NonNull
  public final ImageButton popinfoImgbtnBack;

  @NonNull
  public final TextView popinfoMessage;

  @NonNull
  public final RelativeLayout popinfoMessageContentLayout;

  /**
   * Bound as a plain View, so only generic View methods apply.
   */
  @NonNull
  public final View popinfoMessageDivider;

  @NonNull
  public final RelativeLayout popinfoMessageHeaderLayout;

  @NonNull
  public final TextView popinfoMessageHeaderTitle;

  @NonNull
  public final RelativeLayout popinfoMessageMainLayout;

  @NonNull
  public final TextView popinfoMessageTitle;

  @NonNull
  public final RelativeLayout popinfoMessageTitleLayout;

  @NonNull
  public final Button popinfoOpenUrl;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Stores every reference as given; the constructor is private, so bind is the only path that
   * produces an instance.
   */
  private PopinfoMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout popinfoContent, @NonNull WebView popinfoHtmlMessage,
      @NonNull ImageButton popinfoImgbtnBack, @NonNull TextView popinfoMessage,
      @NonNull RelativeLayout popinfoMessageContentLayout, @NonNull View popinfoMessageDivider,
      @NonNull RelativeLayout popinfoMessageHeaderLayout,
      @NonNull TextView popinfoMessageHeaderTitle, @NonNull RelativeLayout popinfoMessageMainLayout,
      @NonNull TextView popinfoMessageTitle, @NonNull RelativeLayout popinfoMessageTitleLayout,
      @NonNull Button popinfoOpenUrl, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.popinfoContent = popinfoContent;
    this.popinfoHtmlMessage = popinfoHtmlMessage;
    this.popinfoImgbtnBack = popinfoImgbtnBack;
    this.popinfoMessage = popinfoMessage;
    this.popinfoMessageContentLayout = popinfoMessageContentLayout;
    this.popinfoMessageDivider = popinfoMessageDivider;
    this.popinfoMessageHeaderLayout = popinfoMessageHeaderLayout;
    this.popinfoMessageHeaderTitle = popinfoMessageHeaderTitle;
    this.popinfoMessageMainLayout = popinfoMessageMainLayout;
    this.popinfoMessageTitle = popinfoMessageTitle;
    this.popinfoMessageTitleLayout = popinfoMessageTitleLayout;
    this.popinfoOpenUrl = popinfoOpenUrl;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopinfoMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopinfoMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so the RelativeLayout root, not the parent, is returned;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.popinfo_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopinfoMessageViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.popinfo_content;
      FrameLayout popinfoContent = ViewBindings.findChildViewById(rootView, id);
      if (popinfoContent == null) {
        break missingId;
      }

      id = R.id.popinfo_html_message;
      WebView popinfoHtmlMessage = ViewBindings.findChildViewById(rootView, id);
      if (popinfoHtmlMessage == null) {
        break missingId;
      }

      // PopinfoListBinding looks up the same ID; lookups start from each binding's own root, so
      // each finds the button inside its own hierarchy.
      id = R.id.popinfo_imgbtn_back;
      ImageButton popinfoImgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (popinfoImgbtnBack == null) {
        break missingId;
      }

      id = R.id.popinfo_message;
      TextView popinfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (popinfoMessage == null) {
        break missingId;
      }

      id = R.id.popinfo_message_content_layout;
      RelativeLayout popinfoMessageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoMessageContentLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_message_divider;
      View popinfoMessageDivider = ViewBindings.findChildViewById(rootView, id);
      if (popinfoMessageDivider == null) {
        break missingId;
      }

      id = R.id.popinfo_message_header_layout;
      RelativeLayout popinfoMessageHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoMessageHeaderLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_message_header_title;
      TextView popinfoMessageHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (popinfoMessageHeaderTitle == null) {
        break missingId;
      }

      id = R.id.popinfo_message_main_layout;
      RelativeLayout popinfoMessageMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoMessageMainLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_message_title;
      TextView popinfoMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (popinfoMessageTitle == null) {
        break missingId;
      }

      id = R.id.popinfo_message_title_layout;
      RelativeLayout popinfoMessageTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoMessageTitleLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_open_url;
      Button popinfoOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (popinfoOpenUrl == null) {
        break missingId;
      }

      // Last of the thirteen lookups, so a message naming scrollview means the other twelve were
      // all found.
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; swapping two same-typed arguments,
      // such as the RelativeLayouts, would still compile but assign the wrong views to the fields.
      return new PopinfoMessageViewBinding((RelativeLayout) rootView, popinfoContent,
          popinfoHtmlMessage, popinfoImgbtnBack, popinfoMessage, popinfoMessageContentLayout,
          popinfoMessageDivider, popinfoMessageHeaderLayout, popinfoMessageHeaderTitle,
          popinfoMessageMainLayout, popinfoMessageTitle, popinfoMessageTitleLayout, popinfoOpenUrl,
          scrollview);
    }
    // Example: if popinfo_message_divider is the first absent child, five lookups have passed, id
    // holds R.id.popinfo_message_divider, and getResourceName gives its
    // package:id/popinfo_message_divider name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
