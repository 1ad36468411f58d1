/*
 * Holds typed references to the views of the parts_favorite_category_name_sub layout: a
 * LinearLayout root with an accordion image, a sub-category name label, a RecyclerView of shops
 * and an ExpandableLayout. Callers either inflate the layout, which always ends in bind, or pass
 * an existing root view straight to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first ID it cannot find. A binding that is returned therefore
 * holds a non-null view in every field.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PartsFavoriteCategoryNameSubBinding implements ViewBinding {
  /**
   * Top-level view handed back by getRoot. bind casts whatever view it receives to LinearLayout,
   * so a root of another type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categorySubAccordionImageView;

  @NonNull
  public final TextView categorySubNameTextView;

  @NonNull
  public final RecyclerView shopRecyclerView;

  @NonNull
  public final ExpandableLayout subExpandable;

  private PartsFavoriteCategoryNameSubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categorySubAccordionImageView, @NonNull TextView categorySubNameTextView,
      @NonNull RecyclerView shopRecyclerView, @NonNull ExpandableLayout subExpandable) {
    this.rootView = rootView;
    this.categorySubAccordionImageView = categorySubAccordionImageView;
    this.categorySubNameTextView = categorySubNameTextView;
    this.shopRecyclerView = shopRecyclerView;
    this.subExpandable = subExpandable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsFavoriteCategoryNameSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes have no parent to
    // resolve against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsFavoriteCategoryNameSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the view by hand, so the parent can supply layout
    // params while the method still returns the inflated root rather than the parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.parts_favorite_category_name_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsFavoriteCategoryNameSubBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the failure path can report which lookup failed.
    // Each break leaves id holding the last ID tried; for example, if the name label is missing,
    // id is R.id.categorySubNameTextView and the exception message names that resource.
    int id;
    missingId: {
      id = R.id.categorySubAccordionImageView;
      ImageView categorySubAccordionImageView = ViewBindings.findChildViewById(rootView, id);
      if (categorySubAccordionImageView == null) {
        break missingId;
      }

      id = R.id.categorySubNameTextView;
      TextView categorySubNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorySubNameTextView == null) {
        break missingId;
      }

      id = R.id.shopRecyclerView;
      RecyclerView shopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopRecyclerView == null) {
        break missingId;
      }

      id = R.id.subExpandable;
      ExpandableLayout subExpandable = ViewBindings.findChildViewById(rootView, id);
      if (subExpandable == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new PartsFavoriteCategoryNameSubBinding((LinearLayout) rootView,
          categorySubAccordionImageView, categorySubNameTextView, shopRecyclerView, subExpandable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
