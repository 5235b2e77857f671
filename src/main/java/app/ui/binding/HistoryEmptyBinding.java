/*
 * Keeps the two views of the empty-history layout together: bind takes the inflated root and looks
 * up the profile button under it, and getRoot returns that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import fr.telrobex.apps.info.R;

/**
 * View binding of layout/history_empty.xml: My Space's empty history, with the button to the
 * user's account.
 */
public final class HistoryEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final Button profileButton;

  private HistoryEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull Button profileButton) {
    this.rootView = rootView;
    this.profileButton = profileButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryEmptyBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants, and its result goes straight into
    // profileButton with no missing-view check. The cast throws ClassCastException if the root is
    // not a ConstraintLayout.
    return new HistoryEmptyBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.profileButton));
  }
}
