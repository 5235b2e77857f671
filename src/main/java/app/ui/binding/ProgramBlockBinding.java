/*
 * Binds a program block made of a title text and a RecyclerView inside a ConstraintLayout root.
 * bind() finds both by ID, reports the first absent one by resource name, and only then casts the
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class ProgramBlockBinding implements ViewBinding {

  public final ConstraintLayout root;

  /**
   * Typed as the app's TypefacedTextView, so the layout must use that class for blockTitle or the
   * cast in bind() throws.
   */
  public final TypefacedTextView blockTitle;

  public final RecyclerView programRecyclerView;

  public ProgramBlockBinding(ConstraintLayout root, TypefacedTextView blockTitle,
      RecyclerView programRecyclerView) {
    this.root = root;
    this.blockTitle = blockTitle;
    this.programRecyclerView = programRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }


  public static ProgramBlockBinding bind(View view) {
    int missingId;
    missingId: {
      int blockTitleId = R.id.blockTitle;
      TypefacedTextView blockTitle = (TypefacedTextView) ViewBindings.findChildViewById(view, blockTitleId);
      if (blockTitle == null) {
        missingId = blockTitleId;
        break missingId;
      }
      int programRecyclerViewId = R.id.programRecyclerView;
      RecyclerView programRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, programRecyclerViewId);
      if (programRecyclerView == null) {
        missingId = programRecyclerViewId;
        break missingId;
      }
      // The ConstraintLayout cast comes after both lookups, so a wrong root type fails with
      // ClassCastException only when both children exist.
      return new ProgramBlockBinding((ConstraintLayout) view, blockTitle, programRecyclerView);
    }
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

}
