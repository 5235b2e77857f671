/*
 * Binds a ConstraintLayout root that contains a RecyclerView and a title text view. bind resolves
 * the list first, then the title, and stops at the first absent one, reporting its resource name
 * in a NullPointerException. historyContainer and rootView are the same root object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class HistoryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout historyContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyRecyclerView;

  @NonNull
  public final AppCompatTextView title;

  public HistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull androidx.recyclerview.widget.RecyclerView historyRecyclerView,
      @NonNull ConstraintLayout historyContainer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.historyRecyclerView = historyRecyclerView;
    this.historyContainer = historyContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      id = R.id.historyRecyclerView;
      androidx.recyclerview.widget.RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child. This cast, like the one in
      // the return, throws ClassCastException for a root of another type.
      ConstraintLayout historyContainer = (ConstraintLayout) rootView;

      // The title id comes from androidx.media.R, not the app's R, so the lookup matches whichever
      // child carries that library id.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HistoryListBinding((ConstraintLayout) rootView, historyRecyclerView,
          historyContainer, title);
    }
    // Example: if the list is found but the title is not, id is left at the title id, so that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
