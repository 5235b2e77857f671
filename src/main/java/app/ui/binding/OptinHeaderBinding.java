/*
 * Binds an opt-in header card: a CardView root with two TypefacedTextViews and a LinearLayout.
 * bind first casts the root, which also serves as cardContainer. It then resolves the three
 * children in order and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class OptinHeaderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView; bind does not look it up.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TypefacedTextView headerCellActivateOptin;

  @NonNull
  public final TypefacedTextView headerCellTextOptin;

  @NonNull
  public final LinearLayout parentView;

  public OptinHeaderBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull TypefacedTextView headerCellActivateOptin,
      @NonNull TypefacedTextView headerCellTextOptin, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.headerCellActivateOptin = headerCellActivateOptin;
    this.headerCellTextOptin = headerCellTextOptin;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OptinHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      // This cast happens before id is first assigned, so it cannot break out of the block. A root
      // that is not a CardView throws ClassCastException here, before any lookup.
      CardView cardContainer = (CardView) rootView;

      id = R.id.headerCellActivateOptin;
      TypefacedTextView headerCellActivateOptin = ViewBindings.findChildViewById(rootView, id);
      if (headerCellActivateOptin == null) {
        break missingId;
      }

      id = R.id.header_cell_text_optin;
      TypefacedTextView headerCellTextOptin = ViewBindings.findChildViewById(rootView, id);
      if (headerCellTextOptin == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      return new OptinHeaderBinding((CardView) rootView, cardContainer, headerCellActivateOptin,
          headerCellTextOptin, parentView);
    }
    // Only reachable through a break, and each break follows an id assignment. id therefore always
    // names the view that was missing, for example parentView when both text views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
