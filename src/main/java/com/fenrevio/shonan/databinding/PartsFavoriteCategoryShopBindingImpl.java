/*
 * Binds a CategoryShop to the parts_favorite_category_shop layout: its title goes into firstLetter
 * and its onClickExpandButton handler is wired to expandButton. Dirty flags track pending work:
 * bit 0x1 marks a new or changed mainCategory and bit 0x2 a full invalidation. executeBindings
 * clears both bits under the lock and reapplies both view properties when either bit was set.
 * setMainCategory also registers the category as observed field 0, so onFieldChange can mark it
 * dirty when the category reports changes. One OnClickListenerImpl is created lazily and then
 * re-pointed at the current category on every pass.
 */
package com.fenrevio.shonan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevio.shonan.R;
import com.fenrevio.shonan.model.contents.CategoryShop;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PartsFavoriteCategoryShopBindingImpl extends PartsFavoriteCategoryShopBinding {

    /**
     * No included layouts, so there are no child bindings to execute or check in
     * hasPendingBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 3 to 5 of the bindings array for the views that carry no binding
     * expression. Slots 0 to 2 (root, expandButton, firstLetter) are the expression-bearing views,
     * and their tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accordionEvent, 3);
        sViewsWithIds.put(R.id.expandable, 4);
        sViewsWithIds.put(R.id.listRecycler, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mMainCategoryClickListener;

    /**
     * Starts with every bit set until invalidateAll in the constructor replaces it with 0x2. Every
     * read and write happens inside synchronized(this), because setters and change callbacks can
     * arrive while executeBindings is running.
     */
    private long mDirtyFlags = -1L;

    public PartsFavoriteCategoryShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PartsFavoriteCategoryShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observable field, then maps array slots to fields: slot 3 to accordionEvent, 1
        // to expandButton, 4 to expandable, 2 to firstLetter, and 5 to listRecycler.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (ExpandableLayout) bindings[4]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[5]
        );
        // Clears the marker tags left on the bound views once mapping has used them.
        this.expandButton.setTag(null);
        this.firstLetter.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass even if no category is ever set; that pass sets a null title and a
        // null click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; any pending 0x1 bit is absorbed, because 0x2 alone already
            // makes executeBindings reapply both properties.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the generated id of the mainCategory variable
        if (1 == variableId) {
            setMainCategory((CategoryShop) variable);
        } else {
            // Any other variable ID is rejected without touching state.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainCategory(@Nullable CategoryShop MainCategory) {
        // Moves the field-0 observer from the previous category to this one; with a null argument,
        // nothing stays registered.
        updateRegistration(0, MainCategory);
        this.mMainCategory = MainCategory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 1, mainCategory, changed; requestRebind
        // then schedules executeBindings rather than updating views immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMainCategory((CategoryShop) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMainCategory(CategoryShop MainCategory, int fieldId) {
        // Field ID 0 is the data-binding "all properties" ID. Notifications for any other single
        // property return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that arrive during this pass
            // set fresh bits and cause another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mainCategoryTitle = null;
        CategoryShop mainCategory = mMainCategory;
        View.OnClickListener mainCategoryClickListener = null;

        // 0x3 covers both bits. For example, setMainCategory on a binding whose constructor pass
        // has not yet run leaves 0x2 | 0x1 = 0x3, and one pass handles both.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null category, the title and listener stay null, so firstLetter is cleared
            // and expandButton loses its click handler.
            if (mainCategory != null) {
                mainCategoryTitle = mainCategory.getTitle();
                OnClickListenerImpl mainCategoryOnClickExpandButtonAndroidViewViewOnClickListener = mMainCategoryClickListener;
                if (mainCategoryOnClickExpandButtonAndroidViewViewOnClickListener == null) {
                    mainCategoryOnClickExpandButtonAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mMainCategoryClickListener = mainCategoryOnClickExpandButtonAndroidViewViewOnClickListener;
                }
                // setValue returns the same instance here because the category is non-null.
                mainCategoryOnClickExpandButtonAndroidViewViewOnClickListener = mainCategoryOnClickExpandButtonAndroidViewViewOnClickListener.setValue(mainCategory);

                mainCategoryClickListener = mainCategoryOnClickExpandButtonAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.expandButton.setOnClickListener(mainCategoryClickListener);
            TextViewBindingAdapter.setText(this.firstLetter, mainCategoryTitle);
        }
    }

    /**
     * Forwards clicks to the category it currently holds. setValue returns null for a null value,
     * so a null category produces no listener rather than one that would dereference null in
     * onClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CategoryShop value;
        public OnClickListenerImpl setValue(CategoryShop value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickExpandButton(view);
        }
    }
}
