/*
 * Binds a card item layout: a CardView root holding one required ImageView, cardImage. inflate
 * builds R.layout.layout_card_item and hands the root to bind, which finds cardImage or throws a
 * NullPointerException naming the id.
 */
package com.fenrevio.shonan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevio.shonan.R;

public final class LayoutCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardImage;

  private LayoutCardItemBinding(@NonNull CardView rootView, @NonNull ImageView cardImage) {
    this.rootView = rootView;
    this.cardImage = cardImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params, so the root still has to be added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching is requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the return below.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a CardView.
      return new LayoutCardItemBinding((CardView) rootView, cardImage);
    }
    // id can only be R.id.cardImage at this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
