/*
 * Binds an opt-in header card in which the root CardView also serves as the card field. bind()
 * resolves the two text views and the inner LinearLayout by ID and throws with the first missing
 * ID's name. The text fields use the app's TypefacedTextView, so the layout must declare that
 * class for those IDs or the casts fail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class OptinHeaderCellBinding implements ViewBinding {

  public final CardView root;

  /**
   * Same object as root, set from the cast of the bound view.
   */
  public final CardView card;

  public final TypefacedTextView headerCellActivateOptin;

  public final TypefacedTextView headerCellTextOptin;

  public final LinearLayout parentView;

  public OptinHeaderCellBinding(CardView root, CardView card, TypefacedTextView headerCellActivateOptin,
      TypefacedTextView headerCellTextOptin, LinearLayout parentView) {
    this.root = root;
    this.card = card;
    this.headerCellActivateOptin = headerCellActivateOptin;
    this.headerCellTextOptin = headerCellTextOptin;
    this.parentView = parentView;
  }

  @Override
  public CardView getRoot() {
    return root;
  }


  public static OptinHeaderCellBinding bind(View view) {
    int missingId;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CardView throws
      // ClassCastException even when all children exist.
      CardView card = (CardView) view;
      int headerCellActivateOptinId = R.id.headerCellActivateOptin;
      TypefacedTextView headerCellActivateOptin = (TypefacedTextView) ViewBindings.findChildViewById(view, headerCellActivateOptinId);
      if (headerCellActivateOptin == null) {
        missingId = headerCellActivateOptinId;
        break missingId;
      }
      int headerCellTextOptinId = R.id.header_cell_text_optin;
      TypefacedTextView headerCellTextOptin = (TypefacedTextView) ViewBindings.findChildViewById(view, headerCellTextOptinId);
      if (headerCellTextOptin == null) {
        missingId = headerCellTextOptinId;
        break missingId;
      }
      // parentView is a child found by its ID, not the parent of the bound view.
      int parentViewId = R.id.parentView;
      LinearLayout parentView = (LinearLayout) ViewBindings.findChildViewById(view, parentViewId);
      if (parentView == null) {
        missingId = parentViewId;
        break missingId;
      }
      return new OptinHeaderCellBinding((CardView) view, card, headerCellActivateOptin,
          headerCellTextOptin, parentView);
    }
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

}
