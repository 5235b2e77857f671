/*
 * Binds the empty-state layout for saved articles: a ConstraintLayout root holding a description,
 * a title, a back-to-home button and a bookmark icon. bind checks the four ids in order, returns a
 * binding when all are present, and otherwise throws NullPointerException with the resource name
 * of the first missing one. ArticleLaterBinding.bind calls it on its included article_later_empty
 * view, so a failure here surfaces while that outer binding is being built.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class ArticleLaterEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView articleLaterEmptyDesc;

  @NonNull
  public final AppCompatTextView articleLaterEmptyTitle;

  @NonNull
  public final AppCompatButton backToHome;

  @NonNull
  public final AppCompatImageView bookmarkIcon;

  public ArticleLaterEmptyBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView articleLaterEmptyDesc,
      @NonNull AppCompatTextView articleLaterEmptyTitle, @NonNull AppCompatButton backToHome,
      @NonNull AppCompatImageView bookmarkIcon) {
    this.root = root;
    this.articleLaterEmptyDesc = articleLaterEmptyDesc;
    this.articleLaterEmptyTitle = articleLaterEmptyTitle;
    this.backToHome = backToHome;
    this.bookmarkIcon = bookmarkIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleLaterEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: with both the
    // description and the bookmark icon absent, the message names article_later_empty_desc,
    // because the first break ends the block.
    missingId: {
      id = R.id.article_later_empty_desc;
      AppCompatTextView articleLaterEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (articleLaterEmptyDesc == null) {
        break missingId;
      }

      id = R.id.article_later_empty_title;
      AppCompatTextView articleLaterEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleLaterEmptyTitle == null) {
        break missingId;
      }

      id = R.id.backToHome;
      AppCompatButton backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.bookmark_icon;
      AppCompatImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after the four children were found.
      return new ArticleLaterEmptyBinding((ConstraintLayout) rootView, articleLaterEmptyDesc,
          articleLaterEmptyTitle, backToHome, bookmarkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
