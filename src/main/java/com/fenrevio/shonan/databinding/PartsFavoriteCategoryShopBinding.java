/*
 * Defines the data-binding type for the parts_favorite_category_shop layout: five child views
 * exposed as final fields and one bindable variable, mainCategory, of type CategoryShop. A
 * subclass supplies setMainCategory and the rebinding logic; this class holds the storage and the
 * static entry points. Every inflate and bind overload ends in ViewDataBinding with the same
 * layout resource. The overloads without a component argument pass DataBindingUtil's default
 * component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevio.shonan.R;
import com.fenrevio.shonan.model.contents.CategoryShop;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class PartsFavoriteCategoryShopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accordionEvent;

  @NonNull
  public final LinearLayout expandButton;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final TextView firstLetter;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * Backing store for the mainCategory variable. Only the subclass's setMainCategory writes it,
   * and it stays null until that is called, so getMainCategory can return null.
   */
  @Bindable
  protected CategoryShop mMainCategory;

  /**
   * _localFieldCount is the number of observable objects the base class can track for this
   * binding; the implementation passes 1, for mainCategory alone.
   */
  protected PartsFavoriteCategoryShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accordionEvent, LinearLayout expandButton, ExpandableLayout expandable,
      TextView firstLetter, RecyclerView listRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accordionEvent = accordionEvent;
    this.expandButton = expandButton;
    this.expandable = expandable;
    this.firstLetter = firstLetter;
    this.listRecycler = listRecycler;
  }

  /**
   * Implementations are expected to store the value in mMainCategory and schedule a rebind. A null
   * argument is allowed.
   */
  public abstract void setMainCategory(@Nullable CategoryShop mainCategory);

  @Nullable
  public CategoryShop getMainCategory() {
    return mMainCategory;
  }

  @NonNull
  public static PartsFavoriteCategoryShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartsFavoriteCategoryShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it; attachToRoot has its
    // usual LayoutInflater meaning here, unlike the view-binding classes that add the view by
    // hand.
    return ViewDataBinding.<PartsFavoriteCategoryShopBinding>inflateInternal(inflater, R.layout.parts_favorite_category_shop, root, attachToRoot, component);
  }

  @NonNull
  public static PartsFavoriteCategoryShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartsFavoriteCategoryShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PartsFavoriteCategoryShopBinding>inflateInternal(inflater, R.layout.parts_favorite_category_shop, null, false, component);
  }

  public static PartsFavoriteCategoryShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartsFavoriteCategoryShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of parts_favorite_category_shop; the cast assumes the binding
    // created for that layout ID is a subclass of this type.
    return (PartsFavoriteCategoryShopBinding)bind(component, view, R.layout.parts_favorite_category_shop);
  }
}
