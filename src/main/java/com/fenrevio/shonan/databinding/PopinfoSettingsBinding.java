/*
 * Binds the views of the popinfo_settings layout to typed fields so callers can reach them without
 * looking each one up. Either inflate overload builds the view tree and passes its root to bind.
 * Bind looks up 24 required descendants by ID, in a fixed order, and hands them with the root to
 * the private constructor. If any lookup fails, bind stops at that ID and throws instead of
 * returning a partly filled object. Every field therefore points into the one hierarchy whose top
 * is the root that getRoot returns.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class PopinfoSettingsBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy; bind casts the view it receives to LinearLayout, so the
   * layout's outermost element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds a view found under the root by the matching R.id name. None can
   * be null once an instance exists, because bind returns only after all 24 lookups succeed.
   */
  @NonNull
  public final TextView popinfoAboutTitleText;

  @NonNull
  public final LinearLayout popinfoAboutTokenLayout;

  @NonNull
  public final LinearLayout popinfoDeviceNotificaitonLayout;

  @NonNull
  public final TextView popinfoDeviceNotificaitonText;

  @NonNull
  public final LinearLayout popinfoDeviceNotificaitonTextLayout;

  @NonNull
  public final CheckBox popinfoEnabledCheck;

  @NonNull
  public final LinearLayout popinfoEnabledCheckLayout;

  @NonNull
  public final LinearLayout popinfoEnabledLayout;

  @NonNull
  public final ImageButton popinfoImgbtnBack;

  @NonNull
  public final LinearLayout popinfoLocationCheckLayout;

  @NonNull
  public final CheckBox popinfoLocationEnabledCheck;

  @NonNull
  public final LinearLayout popinfoLocationLayout;

  @NonNull
  public final LinearLayout popinfoLocationModeLayout;

  @NonNull
  public final TextView popinfoLocationModeText;

  @NonNull
  public final TextView popinfoLocationSettingsTitle;

  @NonNull
  public final LinearLayout popinfoReceiveLayout;

  @NonNull
  public final TextView popinfoReceiveSettingsTitleText;

  @NonNull
  public final LinearLayout popinfoSegmentSettingsLayout;

  @NonNull
  public final RelativeLayout popinfoSettingsHeaderLayout;

  @NonNull
  public final TextView popinfoSettingsHeaderTitle;

  @NonNull
  public final TextView popinfoSettingsTitleText;

  @NonNull
  public final CheckBox popinfoShowOnLockscreenEnabledCheck;

  @NonNull
  public final LinearLayout popinfoShowOnLockscreenEnabledLayout;

  @NonNull
  public final TextView popinfoShowOnLockscreenEnabledText;

  /**
   * Private so that bind is the only way to build an instance; it receives views that were already
   * checked for null and stores them unchanged.
   */
  private PopinfoSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popinfoAboutTitleText, @NonNull LinearLayout popinfoAboutTokenLayout,
      @NonNull LinearLayout popinfoDeviceNotificaitonLayout,
      @NonNull TextView popinfoDeviceNotificaitonText,
      @NonNull LinearLayout popinfoDeviceNotificaitonTextLayout,
      @NonNull CheckBox popinfoEnabledCheck, @NonNull LinearLayout popinfoEnabledCheckLayout,
      @NonNull LinearLayout popinfoEnabledLayout, @NonNull ImageButton popinfoImgbtnBack,
      @NonNull LinearLayout popinfoLocationCheckLayout,
      @NonNull CheckBox popinfoLocationEnabledCheck, @NonNull LinearLayout popinfoLocationLayout,
      @NonNull LinearLayout popinfoLocationModeLayout,
      @NonNull TextView popinfoLocationModeText, @NonNull TextView popinfoLocationSettingsTitle,
      @NonNull LinearLayout popinfoReceiveLayout,
      @NonNull TextView popinfoReceiveSettingsTitleText,
      @NonNull LinearLayout popinfoSegmentSettingsLayout,
      @NonNull RelativeLayout popinfoSettingsHeaderLayout,
      @NonNull TextView popinfoSettingsHeaderTitle, @NonNull TextView popinfoSettingsTitleText,
      @NonNull CheckBox popinfoShowOnLockscreenEnabledCheck,
      @NonNull LinearLayout popinfoShowOnLockscreenEnabledLayout,
      @NonNull TextView popinfoShowOnLockscreenEnabledText) {
    this.rootView = rootView;
    this.popinfoAboutTitleText = popinfoAboutTitleText;
    this.popinfoAboutTokenLayout = popinfoAboutTokenLayout;
    this.popinfoDeviceNotificaitonLayout = popinfoDeviceNotificaitonLayout;
    this.popinfoDeviceNotificaitonText = popinfoDeviceNotificaitonText;
    this.popinfoDeviceNotificaitonTextLayout = popinfoDeviceNotificaitonTextLayout;
    this.popinfoEnabledCheck = popinfoEnabledCheck;
    this.popinfoEnabledCheckLayout = popinfoEnabledCheckLayout;
    this.popinfoEnabledLayout = popinfoEnabledLayout;
    this.popinfoImgbtnBack = popinfoImgbtnBack;
    this.popinfoLocationCheckLayout = popinfoLocationCheckLayout;
    this.popinfoLocationEnabledCheck = popinfoLocationEnabledCheck;
    this.popinfoLocationLayout = popinfoLocationLayout;
    this.popinfoLocationModeLayout = popinfoLocationModeLayout;
    this.popinfoLocationModeText = popinfoLocationModeText;
    this.popinfoLocationSettingsTitle = popinfoLocationSettingsTitle;
    this.popinfoReceiveLayout = popinfoReceiveLayout;
    this.popinfoReceiveSettingsTitleText = popinfoReceiveSettingsTitleText;
    this.popinfoSegmentSettingsLayout = popinfoSegmentSettingsLayout;
    this.popinfoSettingsHeaderLayout = popinfoSettingsHeaderLayout;
    this.popinfoSettingsHeaderTitle = popinfoSettingsHeaderTitle;
    this.popinfoSettingsTitleText = popinfoSettingsTitleText;
    this.popinfoShowOnLockscreenEnabledCheck = popinfoShowOnLockscreenEnabledCheck;
    this.popinfoShowOnLockscreenEnabledLayout = popinfoShowOnLockscreenEnabledLayout;
    this.popinfoShowOnLockscreenEnabledText = popinfoShowOnLockscreenEnabledText;
  }

  /**
   * Returns the same view that was passed to bind, which is the view a caller attaches to the
   * screen or uses as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to resolve the root's layout_ attributes
   * against, and the result is left unattached.
   */
  @NonNull
  public static PopinfoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopinfoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted: with true, LayoutInflater
    // returns the parent rather than the layout root, and bind would then search and cast the
    // wrong view. The parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.popinfo_settings, parent, false);
    // A true flag needs a non-null parent; with a null parent, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the result of bind, so a layout missing a required ID fails here, right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static PopinfoSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID it is about to look up in id before searching, so that on a break,
    // id still names the view that was not found. Only the first missing ID is reported, even if
    // several are absent.
    missingId: {
      id = R.id.popinfo_about_title_text;
      // The lookup result is assigned straight to the declared widget type, so a view that has the
      // right ID but is of another class throws ClassCastException here rather than breaking out.
      TextView popinfoAboutTitleText = ViewBindings.findChildViewById(rootView, id);
      if (popinfoAboutTitleText == null) {
        break missingId;
      }

      id = R.id.popinfo_about_token_layout;
      LinearLayout popinfoAboutTokenLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoAboutTokenLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_device_notificaiton_layout;
      LinearLayout popinfoDeviceNotificaitonLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoDeviceNotificaitonLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_device_notificaiton_text;
      TextView popinfoDeviceNotificaitonText = ViewBindings.findChildViewById(rootView, id);
      if (popinfoDeviceNotificaitonText == null) {
        break missingId;
      }

      id = R.id.popinfo_device_notificaiton_text_layout;
      LinearLayout popinfoDeviceNotificaitonTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoDeviceNotificaitonTextLayout == null) {
        break missingId;
      }

      // Example: if popinfo_location_mode_text is absent, the first 13 lookups succeed. The 14th
      // sets id to R.id.popinfo_location_mode_text and gets null, and the break skips the last 10
      // lookups and the constructor.
      id = R.id.popinfo_enabled_check;
      CheckBox popinfoEnabledCheck = ViewBindings.findChildViewById(rootView, id);
      if (popinfoEnabledCheck == null) {
        break missingId;
      }

      id = R.id.popinfo_enabled_check_layout;
      LinearLayout popinfoEnabledCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoEnabledCheckLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_enabled_layout;
      LinearLayout popinfoEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoEnabledLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_imgbtn_back;
      ImageButton popinfoImgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (popinfoImgbtnBack == null) {
        break missingId;
      }

      id = R.id.popinfo_location_check_layout;
      LinearLayout popinfoLocationCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoLocationCheckLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_location_enabled_check;
      CheckBox popinfoLocationEnabledCheck = ViewBindings.findChildViewById(rootView, id);
      if (popinfoLocationEnabledCheck == null) {
        break missingId;
      }

      id = R.id.popinfo_location_layout;
      LinearLayout popinfoLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoLocationLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_location_mode_layout;
      LinearLayout popinfoLocationModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoLocationModeLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_location_mode_text;
      TextView popinfoLocationModeText = ViewBindings.findChildViewById(rootView, id);
      if (popinfoLocationModeText == null) {
        break missingId;
      }

      id = R.id.popinfo_location_settings_title;
      TextView popinfoLocationSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (popinfoLocationSettingsTitle == null) {
        break missingId;
      }

      id = R.id.popinfo_receive_layout;
      LinearLayout popinfoReceiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoReceiveLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_receive_settings_title_text;
      TextView popinfoReceiveSettingsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (popinfoReceiveSettingsTitleText == null) {
        break missingId;
      }

      id = R.id.popinfo_segment_settings_layout;
      LinearLayout popinfoSegmentSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoSegmentSettingsLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_settings_header_layout;
      RelativeLayout popinfoSettingsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoSettingsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_settings_header_title;
      TextView popinfoSettingsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (popinfoSettingsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.popinfo_settings_title_text;
      TextView popinfoSettingsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (popinfoSettingsTitleText == null) {
        break missingId;
      }

      id = R.id.popinfo_show_on_lockscreen_enabled_check;
      CheckBox popinfoShowOnLockscreenEnabledCheck = ViewBindings.findChildViewById(rootView, id);
      if (popinfoShowOnLockscreenEnabledCheck == null) {
        break missingId;
      }

      id = R.id.popinfo_show_on_lockscreen_enabled_layout;
      LinearLayout popinfoShowOnLockscreenEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinfoShowOnLockscreenEnabledLayout == null) {
        break missingId;
      }

      id = R.id.popinfo_show_on_lockscreen_enabled_text;
      TextView popinfoShowOnLockscreenEnabledText = ViewBindings.findChildViewById(rootView, id);
      if (popinfoShowOnLockscreenEnabledText == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view; the cast assumes rootView is the layout's
      // own top element, so passing some other view throws ClassCastException.
      return new PopinfoSettingsBinding((LinearLayout) rootView, popinfoAboutTitleText,
          popinfoAboutTokenLayout, popinfoDeviceNotificaitonLayout, popinfoDeviceNotificaitonText,
          popinfoDeviceNotificaitonTextLayout, popinfoEnabledCheck, popinfoEnabledCheckLayout,
          popinfoEnabledLayout, popinfoImgbtnBack, popinfoLocationCheckLayout,
          popinfoLocationEnabledCheck, popinfoLocationLayout, popinfoLocationModeLayout,
          popinfoLocationModeText, popinfoLocationSettingsTitle, popinfoReceiveLayout,
          popinfoReceiveSettingsTitleText, popinfoSegmentSettingsLayout,
          popinfoSettingsHeaderLayout, popinfoSettingsHeaderTitle, popinfoSettingsTitleText,
          popinfoShowOnLockscreenEnabledCheck, popinfoShowOnLockscreenEnabledLayout,
          popinfoShowOnLockscreenEnabledText);
    }
    // This runs only after a break, and the error names the view by its full resource name, for
    // example "com.fenrevio.shonan:id/popinfo_enabled_check". That is easier to find in the
    // layout than a raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to survive a mismatched
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
