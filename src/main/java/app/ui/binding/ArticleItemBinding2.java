/*
 * Holds typed references to the views of the item_article_my_space layout: a ConstraintLayout root
 * with a bookmark image, an inner content container, a date, an image and a title. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind looks up each required
 * child by id and either returns a filled binding or throws. Callers then use the public final
 * fields instead of repeating view lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class ArticleItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView articleBookmark;

  @NonNull
  public final ConstraintLayout articleContent;

  @NonNull
  public final AppCompatTextView articleDate;

  @NonNull
  public final AppCompatImageView articleImage;

  @NonNull
  public final AppCompatTextView articleTitle;

  public ArticleItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView articleBookmark, @NonNull ConstraintLayout articleContent,
      @NonNull AppCompatTextView articleDate, @NonNull AppCompatImageView articleImage,
      @NonNull AppCompatTextView articleTitle) {
    this.root = rootView;
    this.articleBookmark = articleBookmark;
    this.articleContent = articleContent;
    this.articleDate = articleDate;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, so parent only supplies layout params and the view
    // is not added. It is added just below, and only when attachToParent is true; in that case
    // parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.item_article_my_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemBinding2 bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a break out of the labelled block leaves it naming the
    // view that was not found. The code after the block turns that id into a resource name for the
    // exception message.
    int id;
    missingId: {
      id = R.id.article_bookmark;
      AppCompatImageView articleBookmark = ViewBindings.findChildViewById(rootView, id);
      if (articleBookmark == null) {
        break missingId;
      }

      id = R.id.article_content;
      ConstraintLayout articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.article_date;
      AppCompatTextView articleDate = ViewBindings.findChildViewById(rootView, id);
      if (articleDate == null) {
        break missingId;
      }

      id = R.id.article_image;
      AppCompatImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.article_title;
      AppCompatTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The root is cast to ConstraintLayout,
      // so binding a view of another type throws ClassCastException here.
      return new ArticleItemBinding2((ConstraintLayout) rootView, articleBookmark, articleContent,
          articleDate, articleImage, articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
