/*
 * Maps the app's one data-bound layout to its binding class and turns binding variable ids back
 * into names. A binding is built only when the layout id matches and the root view's tag equals
 * the expected tag.
 */
package com.fenrevio.shonan;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevio.shonan.databinding.PartsFavoriteCategoryShopBindingImpl;

/**
 * Written by hand in place of the data-binding compiler's output. parts_favorite_category_shop is
 * the app's only data-bound layout; its root carries the tag "layout/parts_favorite_category_shop_0".
 * Variable ids: 0 is _all, 1 is mainCategory.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String PARTS_FAVORITE_CATEGORY_SHOP_TAG =
      "layout/parts_favorite_category_shop_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id other than parts_favorite_category_shop is not this mapper's to bind, so it
    // answers null rather than throwing.
    if (layoutId != R.layout.parts_favorite_category_shop) {
      return null;
    }
    Object tag = view.getTag();
    // A root without a tag cannot be checked, so this throws rather than returning null.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (PARTS_FAVORITE_CATEGORY_SHOP_TAG.equals(tag)) {
      return new PartsFavoriteCategoryShopBindingImpl(component, view);
    }
    throw new IllegalArgumentException(
        "The tag for parts_favorite_category_shop is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The array form binds nothing: it returns null for every layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check above: the one known tag gives the layout id, and any other tag
    // gives 0.
    return PARTS_FAVORITE_CATEGORY_SHOP_TAG.equals(tag) ? R.layout.parts_favorite_category_shop : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null.
    switch (localId) {
      case 0:
        return "_all";
      case 1:
        return "mainCategory";
      default:
        return null;
    }
  }
}
