/*
 * Binds the favorite-shop layout, whose LinearLayout root holds three RecyclerViews with their
 * heading text views, a title, a register button and a progress bar. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and then hand the root
 * to bind. bind resolves all nine children by id in a fixed order and either returns a binding
 * holding all of them or throws naming the first one missing. Nothing is shared between instances,
 * and the fields never change after construction.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutFavoriteShopBinding implements ViewBinding {
  /**
   * The layout root as passed to bind; getRoot exposes it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final TextView favoriteTextView;

  /**
   * The field name follows the layout id firstLatterRecycler exactly; renaming it breaks the R.id
   * reference in bind.
   */
  @NonNull
  public final RecyclerView firstLatterRecycler;

  @NonNull
  public final TextView firstLetter;

  @NonNull
  public final TextView floor;

  @NonNull
  public final RecyclerView floorRecycler;

  @NonNull
  public final Button register;

  @NonNull
  public final ProgressBar shopProgress;

  private LayoutFavoriteShopBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
      @NonNull RecyclerView categoryRecycler, @NonNull TextView favoriteTextView,
      @NonNull RecyclerView firstLatterRecycler, @NonNull TextView firstLetter,
      @NonNull TextView floor, @NonNull RecyclerView floorRecycler, @NonNull Button register,
      @NonNull ProgressBar shopProgress) {
    this.rootView = rootView;
    this.category = category;
    this.categoryRecycler = categoryRecycler;
    this.favoriteTextView = favoriteTextView;
    this.firstLatterRecycler = firstLatterRecycler;
    this.firstLetter = firstLetter;
    this.floor = floor;
    this.floorRecycler = floorRecycler;
    this.register = register;
    this.shopProgress = shopProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: the parent is null and the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of the parent. Adding the
    // view happens explicitly afterwards, so passing attachToParent true with a null parent ends
    // in a NullPointerException.
    View root = inflater.inflate(R.layout.layout_favorite_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Nine lookups run in declaration order, and each null breaks out of the labeled block. For
    // example, if floor is absent, the five lookups before it have succeeded, id equals
    // R.id.floor, and the views after it are never looked up.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryRecycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.favoriteTextView;
      TextView favoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTextView == null) {
        break missingId;
      }

      id = R.id.firstLatterRecycler;
      RecyclerView firstLatterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (firstLatterRecycler == null) {
        break missingId;
      }

      id = R.id.firstLetter;
      TextView firstLetter = ViewBindings.findChildViewById(rootView, id);
      if (firstLetter == null) {
        break missingId;
      }

      id = R.id.floor;
      TextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.floorRecycler;
      RecyclerView floorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floorRecycler == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.shopProgress;
      ProgressBar shopProgress = ViewBindings.findChildViewById(rootView, id);
      if (shopProgress == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout, even when every child was found.
      return new LayoutFavoriteShopBinding((LinearLayout) rootView, category, categoryRecycler,
          favoriteTextView, firstLatterRecycler, firstLetter, floor, floorRecycler, register,
          shopProgress);
    }
    // The thrown message contains the full resource name of the first id that failed, not every
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
