/*
 * Binds a history section made of a title, a see-all text view, a Group, a RecyclerView, and an
 * included empty-state layout wrapped in its own HistoryEmptyBinding. bind resolves the five
 * children in a fixed order and builds the instance only when every one is present. The first
 * missing id ends the lookups and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class HistorySectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included empty-state view, created by HistoryEmptyBinding.bind on that
   * child, so its own fields come from the child's subtree.
   */
  @NonNull
  public final HistoryEmptyBinding historyEmpty;

  @NonNull
  public final AppCompatTextView historyTitle;

  /**
   * A ConstraintLayout Group lets callers change the visibility of its referenced views together
   * through this one field.
   */
  @NonNull
  public final Group historyViewGroup;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listViewHistory;

  @NonNull
  public final AppCompatTextView seeAllButton;

  public HistorySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryEmptyBinding historyEmpty, @NonNull AppCompatTextView historyTitle,
      @NonNull Group historyViewGroup,
      @NonNull androidx.recyclerview.widget.RecyclerView listViewHistory,
      @NonNull AppCompatTextView seeAllButton) {
    this.rootView = rootView;
    this.historyEmpty = historyEmpty;
    this.historyTitle = historyTitle;
    this.historyViewGroup = historyViewGroup;
    this.listViewHistory = listViewHistory;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      id = R.id.history_empty;
      View historyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (historyEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. An error it throws for its own children
      // therefore surfaces before any check on the title, group, list or button.
      HistoryEmptyBinding binding_historyEmpty = HistoryEmptyBinding.bind(historyEmpty);

      id = R.id.history_title;
      AppCompatTextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.history_view_group;
      Group historyViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyViewGroup == null) {
        break missingId;
      }

      id = R.id.list_view_history;
      androidx.recyclerview.widget.RecyclerView listViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (listViewHistory == null) {
        break missingId;
      }

      id = R.id.see_all_btn;
      AppCompatTextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      return new HistorySectionBinding((ConstraintLayout) rootView, binding_historyEmpty,
          historyTitle, historyViewGroup, listViewHistory, seeAllButton);
    }
    // The reported name is the last id assigned. For instance, a missing see_all_btn is named only
    // after the four earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
