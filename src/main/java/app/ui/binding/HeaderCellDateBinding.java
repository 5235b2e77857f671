/*
 * Binds a ConstraintLayout root that holds one TypefacedTextView. bind looks the text view up
 * among the root's descendants and throws a NullPointerException naming the id when it is absent.
 * The root is stored twice, as rootView and as headerCellLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class HeaderCellDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerCellLayout;

  @NonNull
  public final TypefacedTextView headerCellTextDate;

  public HeaderCellDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefacedTextView headerCellTextDate,
      @NonNull ConstraintLayout headerCellLayout) {
    this.rootView = rootView;
    this.headerCellTextDate = headerCellTextDate;
    this.headerCellLayout = headerCellLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCellDateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      id = R.id.header_cell_text_date;
      TypefacedTextView headerCellTextDate = ViewBindings.findChildViewById(rootView, id);
      if (headerCellTextDate == null) {
        break missingId;
      }

      // No lookup is made here: the layout field is the root view itself, so both fields hold the
      // same object. A root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout headerCellLayout = (ConstraintLayout) rootView;

      return new HeaderCellDateBinding((ConstraintLayout) rootView, headerCellTextDate,
          headerCellLayout);
    }
    // Reached only after a break, so id still holds the id that failed; header_cell_text_date is
    // the only candidate here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
