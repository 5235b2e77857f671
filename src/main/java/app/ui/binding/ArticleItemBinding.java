/*
 * Holds typed references to the views of an article row layout, so callers can reach them without
 * repeated lookups. bind() searches the given root for fourteen child IDs in a fixed order. It
 * stops at the first ID that is absent and throws with that ID's resource name. Otherwise it
 * builds an immutable instance whose fields point at the views it found. The binding keeps no
 * state beyond these final references, so it stays meaningful only as long as the view tree it was
 * built from.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

/**
 * Every child field is typed as plain View, so callers must cast to the widget they expect; only
 * the root carries its concrete ConstraintLayout type.
 */
public final class ArticleItemBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final View authorAvatar;

  public final View authorsGroups;

  public final View authorsNames;

  public final View contentImage;

  public final View description1;

  public final View description2;

  public final View description3;

  public final View editDate;

  public final View firstHorizontalSeparator;

  public final View publishDate;

  public final View readTime;

  public final View secondHorizontalSeparator;

  public final View subtitle;

  public final View title;

  /**
   * Stores the arguments as given, with no null checks; bind() is the path that guarantees every
   * argument is non-null.
   */
  public ArticleItemBinding(ConstraintLayout root, View authorAvatar, View authorsGroups,
      View authorsNames, View contentImage, View description1, View description2,
      View description3, View editDate, View firstHorizontalSeparator, View publishDate,
      View readTime, View secondHorizontalSeparator, View subtitle, View title) {
    this.root = root;
    this.authorAvatar = authorAvatar;
    this.authorsGroups = authorsGroups;
    this.authorsNames = authorsNames;
    this.contentImage = contentImage;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.editDate = editDate;
    this.firstHorizontalSeparator = firstHorizontalSeparator;
    this.publishDate = publishDate;
    this.readTime = readTime;
    this.secondHorizontalSeparator = secondHorizontalSeparator;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }


  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of view and
   * returns null when view is not a ViewGroup; in that case the very first lookup fails and
   * author_avatar is reported as missing.
   */
  public static ArticleItemBinding bind(View view) {
    int missingId;
    // The labeled block gives every failure a single exit: a null lookup records its ID in
    // missingId and breaks out, so only the first missing view is reported and later IDs are never
    // searched. For example, if both read_time and subtitle were absent, the message would name
    // read_time because it is looked up first.
    missingId: {
      int authorAvatarId = R.id.author_avatar;
      final View authorAvatar = ViewBindings.findChildViewById(view, authorAvatarId);
      if (authorAvatar == null) {
        missingId = authorAvatarId;
        break missingId;
      }
      int authorsGroupsId = R.id.authors_groups;
      final View authorsGroups = ViewBindings.findChildViewById(view, authorsGroupsId);
      if (authorsGroups == null) {
        missingId = authorsGroupsId;
        break missingId;
      }
      int authorsNamesId = R.id.authors_names;
      final View authorsNames = ViewBindings.findChildViewById(view, authorsNamesId);
      if (authorsNames == null) {
        missingId = authorsNamesId;
        break missingId;
      }
      int contentImageId = R.id.content_image;
      final View contentImage = ViewBindings.findChildViewById(view, contentImageId);
      if (contentImage == null) {
        missingId = contentImageId;
        break missingId;
      }
      int description1Id = R.id.description_1;
      final View description1 = ViewBindings.findChildViewById(view, description1Id);
      if (description1 == null) {
        missingId = description1Id;
        break missingId;
      }
      int description2Id = R.id.description_2;
      final View description2 = ViewBindings.findChildViewById(view, description2Id);
      if (description2 == null) {
        missingId = description2Id;
        break missingId;
      }
      int description3Id = R.id.description_3;
      final View description3 = ViewBindings.findChildViewById(view, description3Id);
      if (description3 == null) {
        missingId = description3Id;
        break missingId;
      }
      int editDateId = R.id.edit_date;
      final View editDate = ViewBindings.findChildViewById(view, editDateId);
      if (editDate == null) {
        missingId = editDateId;
        break missingId;
      }
      int firstHorizontalSeparatorId = R.id.first_horizontal_separator;
      final View firstHorizontalSeparator = ViewBindings.findChildViewById(view, firstHorizontalSeparatorId);
      if (firstHorizontalSeparator == null) {
        missingId = firstHorizontalSeparatorId;
        break missingId;
      }
      int publishDateId = R.id.publish_date;
      final View publishDate = ViewBindings.findChildViewById(view, publishDateId);
      if (publishDate == null) {
        missingId = publishDateId;
        break missingId;
      }
      int readTimeId = R.id.read_time;
      final View readTime = ViewBindings.findChildViewById(view, readTimeId);
      if (readTime == null) {
        missingId = readTimeId;
        break missingId;
      }
      int secondHorizontalSeparatorId = R.id.second_horizontal_separator;
      final View secondHorizontalSeparator = ViewBindings.findChildViewById(view, secondHorizontalSeparatorId);
      if (secondHorizontalSeparator == null) {
        missingId = secondHorizontalSeparatorId;
        break missingId;
      }
      int subtitleId = R.id.subtitle;
      final View subtitle = ViewBindings.findChildViewById(view, subtitleId);
      if (subtitle == null) {
        missingId = subtitleId;
        break missingId;
      }
      int titleId = androidx.media.R.id.title;
      final View title = ViewBindings.findChildViewById(view, titleId);
      if (title == null) {
        missingId = titleId;
        break missingId;
      }
      // The cast to ConstraintLayout runs only after all fourteen lookups succeed, so a root of
      // another type fails with ClassCastException rather than with the missing-view message.
      return new ArticleItemBinding((ConstraintLayout) view, authorAvatar, authorsGroups, authorsNames,
          contentImage, description1, description2, description3, editDate,
          firstHorizontalSeparator, publishDate, readTime, secondHorizontalSeparator, subtitle, title
      );
    }
    // Reached only through a break, so missingId is always assigned here; getResourceName turns
    // the integer ID into its package:type/entry name for the message.
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

}
