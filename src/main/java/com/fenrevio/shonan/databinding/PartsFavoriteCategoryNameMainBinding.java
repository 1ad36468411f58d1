/*
 * Holds the views of the parts_favorite_category_name_main layout. A LinearLayout root holds an
 * accordion image and a name text for a main category, and an ExpandableLayout that wraps a
 * RecyclerView of subcategories. The inflate methods create the tree, for example inside a list
 * item's parent, and pass it to bind. bind requires all four children, checked in order, and
 * throws naming the first absent ID. Nothing here opens or closes the expandable section or fills
 * the list; the caller drives those through the public fields.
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

public final class PartsFavoriteCategoryNameMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryMainAccordionImageView;

  @NonNull
  public final TextView categoryMainNameTextView;

  /**
   * ExpandableLayout comes from the net.cachapa expandablelayout library. bind requires it like
   * any platform view, so that library must be on the classpath for the cast to resolve.
   */
  @NonNull
  public final ExpandableLayout mainExpandable;

  /**
   * This list sits inside mainExpandable. Giving it an adapter and layout manager is left to the
   * holder of the binding.
   */
  @NonNull
  public final RecyclerView subCategoryRecyclerView;

  private PartsFavoriteCategoryNameMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryMainAccordionImageView,
      @NonNull TextView categoryMainNameTextView, @NonNull ExpandableLayout mainExpandable,
      @NonNull RecyclerView subCategoryRecyclerView) {
    this.rootView = rootView;
    this.categoryMainAccordionImageView = categoryMainAccordionImageView;
    this.categoryMainNameTextView = categoryMainNameTextView;
    this.mainExpandable = mainExpandable;
    this.subCategoryRecyclerView = subCategoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsFavoriteCategoryNameMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsFavoriteCategoryNameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater produce layout params for it, such as RecyclerView params
    // when the parent is a list, without attaching. Attachment happens below only if asked.
    View root = inflater.inflate(R.layout.parts_favorite_category_name_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsFavoriteCategoryNameMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryMainAccordionImageView;
      ImageView categoryMainAccordionImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryMainAccordionImageView == null) {
        break missingId;
      }

      id = R.id.categoryMainNameTextView;
      TextView categoryMainNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryMainNameTextView == null) {
        break missingId;
      }

      // Looked up by ID from the root rather than through its own parent, so the nesting of the
      // list inside it does not affect how bind finds either view.
      id = R.id.mainExpandable;
      ExpandableLayout mainExpandable = ViewBindings.findChildViewById(rootView, id);
      if (mainExpandable == null) {
        break missingId;
      }

      id = R.id.subCategoryRecyclerView;
      RecyclerView subCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryRecyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast requires the view given to
      // bind to be a LinearLayout.
      return new PartsFavoriteCategoryNameMainBinding((LinearLayout) rootView,
          categoryMainAccordionImageView, categoryMainNameTextView, mainExpandable,
          subCategoryRecyclerView);
    }
    // Reports the first absent child by its full resource name, such as
    // "com.fenrevio.shonan:id/mainExpandable", then throws a NullPointerException instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
