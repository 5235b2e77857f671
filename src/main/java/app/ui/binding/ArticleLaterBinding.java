/*
 * Binds a ConstraintLayout screen for saved articles: a title, a Group, a RecyclerView, a see-all
 * text view, and an included empty-state layout wrapped in its own ArticleLaterEmptyBinding. bind
 * resolves each child by id in a fixed order, hands the included view to
 * ArticleLaterEmptyBinding.bind as soon as it is found, and throws NullPointerException naming the
 * first id that is missing. getRoot returns the root passed to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class ArticleLaterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * articleLater holds the binding for the included empty-state view rather than the raw View, so
   * callers reach its title, description, button and icon as typed fields.
   */
  @NonNull
  public final ArticleLaterEmptyBinding articleLater;

  @NonNull
  public final AppCompatTextView articleLaterTitle;

  /**
   * articleViewGroup is a ConstraintLayout Group, which sets visibility on the views it
   * references; bind looks it up like any other child.
   */
  @NonNull
  public final Group articleViewGroup;

  @NonNull
  public final RecyclerView listViewArticleLater;

  @NonNull
  public final AppCompatTextView seeAllBtn;

  public ArticleLaterBinding(@NonNull ConstraintLayout root,
      @NonNull ArticleLaterEmptyBinding articleLater,
      @NonNull AppCompatTextView articleLaterTitle, @NonNull Group articleViewGroup,
      @NonNull RecyclerView listViewArticleLater, @NonNull AppCompatTextView seeAllBtn) {
    this.root = root;
    this.articleLater = articleLater;
    this.articleLaterTitle = articleLaterTitle;
    this.articleViewGroup = articleViewGroup;
    this.listViewArticleLater = listViewArticleLater;
    this.seeAllBtn = seeAllBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleLaterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the error path after this block reports exactly
    // the lookup that failed.
    missingId: {
      id = R.id.article_later_empty;
      View articleLater = ViewBindings.findChildViewById(rootView, id);
      if (articleLater == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found, so a child missing inside the
      // empty-state layout throws from ArticleLaterEmptyBinding.bind before the later ids here are
      // ever checked.
      ArticleLaterEmptyBinding binding_articleLater = ArticleLaterEmptyBinding.bind(articleLater);

      id = R.id.article_later_title;
      AppCompatTextView articleLaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleLaterTitle == null) {
        break missingId;
      }

      id = R.id.article_view_group;
      Group articleViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (articleViewGroup == null) {
        break missingId;
      }

      id = R.id.list_view_article_later;
      RecyclerView listViewArticleLater = ViewBindings.findChildViewById(rootView, id);
      if (listViewArticleLater == null) {
        break missingId;
      }

      id = R.id.see_all_btn;
      AppCompatTextView seeAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeAllBtn == null) {
        break missingId;
      }

      // The root cast assumes the view is a ConstraintLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ArticleLaterBinding((ConstraintLayout) rootView, binding_articleLater,
          articleLaterTitle, articleViewGroup, listViewArticleLater, seeAllBtn);
    }
    // Reached only through a break out of missingId; getResourceName turns the numeric id into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
