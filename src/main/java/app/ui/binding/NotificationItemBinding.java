/*
 * Binds a notification item row. bind requires the bookmark button, bookmark layout, overlay,
 * publish date, thumbnail and title, and fails with a NullPointerException naming the first absent
 * one. Five other views are optional and stay null when the layout lacks them. The root is kept
 * untyped as View and is also stored as itemView, and inflate inflates item_notification without
 * attaching, optionally adds it to the parent, then calls bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class NotificationItemBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind never casts the root and accepts any root type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView bookmarkBtn;

  @NonNull
  public final FrameLayout bookmarkLayout;

  /**
   * Same object as rootView; bind passes the root in for both.
   */
  @NonNull
  public final View itemView;

  @NonNull
  public final ImageView overlayType;

  @NonNull
  public final TypefacedTextView publishDate;

  @Nullable
  public final ConstraintLayout publishDateBookmarkContainer;

  @Nullable
  public final AppCompatButton relatedContentExpandCollapseContents;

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

  public NotificationItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView bookmarkBtn, @NonNull FrameLayout bookmarkLayout,
      @NonNull View itemView, @NonNull ImageView overlayType,
      @NonNull TypefacedTextView publishDate,
      @Nullable ConstraintLayout publishDateBookmarkContainer,
      @Nullable AppCompatButton relatedContentExpandCollapseContents,
      @Nullable LinearLayout relatedContentsContainer, @Nullable View separatorLine,
      @NonNull ImageView thumbnail, @NonNull TypefacedTextView title,
      @Nullable ConstraintLayout titleThumbnailContainer) {
    this.rootView = rootView;
    this.bookmarkBtn = bookmarkBtn;
    this.bookmarkLayout = bookmarkLayout;
    this.itemView = itemView;
    this.overlayType = overlayType;
    this.publishDate = publishDate;
    this.publishDateBookmarkContainer = publishDateBookmarkContainer;
    this.relatedContentExpandCollapseContents = relatedContentExpandCollapseContents;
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
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      id = R.id.bookmarkBtn;
      AppCompatImageView bookmarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBtn == null) {
        break missingId;
      }

      id = R.id.bookmarkLayout;
      FrameLayout bookmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkLayout == null) {
        break missingId;
      }

      // The root itself, passed as itemView; no lookup or cast is made for it.
      View view = rootView;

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

      // The optional lookups from here to separatorLine have no null check: a missing view simply
      // yields null and id moves on. A child of the wrong view type still throws
      // ClassCastException.
      id = R.id.publishDateBookmarkContainer;
      ConstraintLayout publishDateBookmarkContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.relatedContentExpandCollapseContents;
      AppCompatButton relatedContentExpandCollapseContents = ViewBindings.findChildViewById(rootView, id);

      id = R.id.relatedContentsContainer;
      LinearLayout relatedContentsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);

      // Because optional lookups never break, id is reset here before the check. A missing
      // thumbnail is therefore reported under its own id rather than separatorLine's.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The title id is taken from androidx.media.R, not the app's R.
      id = androidx.media.R.id.title;
      TypefacedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This last lookup is also optional. It comes after every required check, so its id is never
      // the one reported.
      id = R.id.titleThumbnailContainer;
      ConstraintLayout titleThumbnailContainer = ViewBindings.findChildViewById(rootView, id);

      return new NotificationItemBinding(rootView, bookmarkBtn, bookmarkLayout, view, overlayType,
          publishDate, publishDateBookmarkContainer, relatedContentExpandCollapseContents,
          relatedContentsContainer, separatorLine, thumbnail, title, titleThumbnailContainer);
    }
    // Example: if overlayType is missing after both bookmark views were found, id is left at
    // R.id.overlayType, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return NotificationItemBinding.bind(root);
  }
}
