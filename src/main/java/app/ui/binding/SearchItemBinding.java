/*
 * Binds a search result item whose layout may lack some views. Six views are required, and five
 * more are looked up without a check, staying null when absent. bind runs the required lookups in
 * the order bookmark button, bookmark layout, overlay type, publish date, thumbnail, title, and
 * reports the first one missing. The root is kept as a plain View, so no root type is enforced,
 * and it is also exposed as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView bookmarkButton;

  @NonNull
  public final FrameLayout bookmarkLayout;

  @NonNull
  public final View container;

  @NonNull
  public final ImageView overlayType;

  @NonNull
  public final TypefacedTextView publishDate;

  @Nullable
  public final ConstraintLayout publishDateBookmarkContainer;

  /**
   * The field name differs from the id it is found by, relatedContentExpandCollapseContents.
   */
  @Nullable
  public final AppCompatButton relatedContentExpandCollapseButton;

  @Nullable
  public final LinearLayout relatedContentsContainer;

  @Nullable
  public final View separatorLine;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TypefacedTextView title;

  @Nullable
  public final ConstraintLayout titleThumbnailContainer;

  public SearchItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView bookmarkButton, @NonNull FrameLayout bookmarkLayout,
      @NonNull View container, @NonNull ImageView overlayType,
      @NonNull TypefacedTextView publishDate,
      @Nullable ConstraintLayout publishDateBookmarkContainer,
      @Nullable AppCompatButton relatedContentExpandCollapseButton,
      @Nullable LinearLayout relatedContentsContainer, @Nullable View separatorLine,
      @NonNull ImageView thumbnail, @NonNull TypefacedTextView title,
      @Nullable ConstraintLayout titleThumbnailContainer) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.bookmarkLayout = bookmarkLayout;
    this.container = container;
    this.overlayType = overlayType;
    this.publishDate = publishDate;
    this.publishDateBookmarkContainer = publishDateBookmarkContainer;
    this.relatedContentExpandCollapseButton = relatedContentExpandCollapseButton;
    this.relatedContentsContainer = relatedContentsContainer;
    this.separatorLine = separatorLine;
    this.thumbnail = thumbnail;
    this.title = title;
    this.titleThumbnailContainer = titleThumbnailContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookmarkBtn;
      AppCompatImageView bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.bookmarkLayout;
      FrameLayout bookmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkLayout == null) {
        break missingId;
      }

      // The root doubles as container; there is no lookup, and no cast is needed since both are
      // View.
      View container = rootView;

      id = R.id.overlayType;
      ImageView overlayType = ViewBindings.findChildViewById(rootView, id);
      if (overlayType == null) {
        break missingId;
      }

      id = R.id.publishDate;
      TypefacedTextView publishDate = ViewBindings.findChildViewById(rootView, id);
      if (publishDate == null) {
        break missingId;
      }

      // These views are optional in the layout
      ConstraintLayout publishDateBookmarkContainer = ViewBindings.findChildViewById(rootView,
          R.id.publishDateBookmarkContainer);

      // No id assignment and no break: a null result here is stored as it is and never reaches the
      // exception.
      AppCompatButton relatedContentExpandCollapseButton = ViewBindings.findChildViewById(rootView,
          R.id.relatedContentExpandCollapseContents);

      LinearLayout relatedContentsContainer = ViewBindings.findChildViewById(rootView,
          R.id.relatedContentsContainer);

      View separatorLine = ViewBindings.findChildViewById(rootView, R.id.separatorLine);

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The title id comes from the androidx.media resource class rather than the app's R.
      id = androidx.media.R.id.title;
      TypefacedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Optional like the lookups above, though placed after the required ones; its absence does
      // not stop construction.
      ConstraintLayout titleThumbnailContainer = ViewBindings.findChildViewById(rootView,
          R.id.titleThumbnailContainer);

      // The cast to View changes nothing, since rootView is already a View.
      return new SearchItemBinding((View) rootView, bookmarkButton, bookmarkLayout,
          container, overlayType, publishDate, publishDateBookmarkContainer,
          relatedContentExpandCollapseButton, relatedContentsContainer, separatorLine, thumbnail,
          title, titleThumbnailContainer);
    }
    // id can only be one of the six required ids, because the optional lookups never set it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
