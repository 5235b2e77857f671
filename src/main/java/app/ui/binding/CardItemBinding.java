/*
 * Binds a card item whose root is kept as a plain View, so any root class is accepted; bind()
 * finds the image and the card by ID and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class CardItemBinding implements ViewBinding {

  public final View root;

  public final AppCompatImageView artImageView;

  public final MaterialCardView card;

  public CardItemBinding(View root, AppCompatImageView artImageView, MaterialCardView card) {
    this.root = root;
    this.artImageView = artImageView;
    this.card = card;
  }

  @Override
  public View getRoot() {
    return root;
  }


  public static CardItemBinding bind(View view) {
    int missingId;
    missingId: {
      // The ID constant is artImageview, spelled differently from the field artImageView.
      int artImageViewId = R.id.artImageview;
      AppCompatImageView artImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, artImageViewId);
      if (artImageView == null) {
        missingId = artImageViewId;
        break missingId;
      }
      int cardId = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, cardId);
      if (card == null) {
        missingId = cardId;
        break missingId;
      }
      // No cast is applied to view, so unlike most bindings here a root of any class succeeds once
      // both children are found.
      return new CardItemBinding(view, artImageView, card);
    }
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

}
