package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import a7.a_2;
import a7.b_2;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

/**
 * Binds a titled block holding a RecyclerView of programs.
 */
public final class ProgramBlockBinding implements a_2 {

  public final ConstraintLayout root;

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


  /**
   * blockTitle is checked before programRecyclerView, so if both are missing only blockTitle is
   * named. The root's ConstraintLayout cast happens only after both are found.
   */
  public static ProgramBlockBinding bind(View view) {
    int missingId;
    missingId: {
      int blockTitleId = R.id.blockTitle;
      TypefacedTextView blockTitle = (TypefacedTextView) b_2.a(view, blockTitleId);
      if (blockTitle == null) {
        missingId = blockTitleId;
        break missingId;
      }
      int programRecyclerViewId = R.id.programRecyclerView;
      RecyclerView programRecyclerView = (RecyclerView) b_2.a(view, programRecyclerViewId);
      if (programRecyclerView == null) {
        missingId = programRecyclerViewId;
        break missingId;
      }
      return new ProgramBlockBinding((ConstraintLayout) view, blockTitle, programRecyclerView);
    }
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

}
