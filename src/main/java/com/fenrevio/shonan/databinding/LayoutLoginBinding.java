/*
 * Binds the login layout, whose root is a ScrollView holding the email and password fields, a
 * login button, an error text, a password reminder, a spacer and an inner LinearLayout. inflate
 * produces the detached root, optionally adds it to a parent, and delegates to bind. bind resolves
 * the children by id in a fixed order, throwing at the first one missing. memberShipScroll is not
 * looked up: it is the root itself, so it and getRoot return the same object.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final Space layoutAdjustment;

  @NonNull
  public final Button login;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final EditText mailAddressEdit;

  /**
   * The same object as rootView, exposed again under the layout's own id name.
   */
  @NonNull
  public final ScrollView memberShipScroll;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView passwordReminder;

  private LayoutLoginBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentsLayout,
      @NonNull Space layoutAdjustment, @NonNull Button login, @NonNull TextView loginError,
      @NonNull EditText mailAddressEdit, @NonNull ScrollView memberShipScroll,
      @NonNull EditText passwordEdit, @NonNull TextView passwordReminder) {
    this.rootView = rootView;
    this.contentsLayout = contentsLayout;
    this.layoutAdjustment = layoutAdjustment;
    this.login = login;
    this.loginError = loginError;
    this.mailAddressEdit = mailAddressEdit;
    this.memberShipScroll = memberShipScroll;
    this.passwordEdit = passwordEdit;
    this.passwordReminder = passwordReminder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so any layout params the root declares are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the ScrollView root and not the parent. Attaching
    // happens separately when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven children are looked up here, because memberShipScroll comes from the root. If both
    // mailAddressEdit and passwordReminder are missing, only mailAddressEdit is reported, since it
    // is checked first.
    missingId: {
      id = R.id.contentsLayout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.layoutAdjustment;
      Space layoutAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdjustment == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // The layout id is login_error while the field is loginError, so a search for the field name
      // will not find the id.
      id = R.id.login_error;
      TextView loginError = ViewBindings.findChildViewById(rootView, id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.mailAddressEdit;
      EditText mailAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (mailAddressEdit == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot fail and id is left
      // unchanged. findChildViewById only searches below the root, so a lookup by id would not
      // match the root.
      ScrollView memberShipScroll = (ScrollView) rootView;

      id = R.id.passwordEdit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordReminder;
      TextView passwordReminder = ViewBindings.findChildViewById(rootView, id);
      if (passwordReminder == null) {
        break missingId;
      }

      // rootView is cast twice, here and for memberShipScroll above, and both casts yield the same
      // object. Either cast throws ClassCastException if the root is not a ScrollView.
      return new LayoutLoginBinding((ScrollView) rootView, contentsLayout, layoutAdjustment, login,
          loginError, mailAddressEdit, memberShipScroll, passwordEdit, passwordReminder);
    }
    // Names only the id that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
