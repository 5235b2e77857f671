/*
 * Wraps an author summary view tree under a ConstraintLayout root: a StackImageView avatar and two
 * MaterialTextViews for group and name text. bind checks the avatar, then the groups, then the
 * names. It stops with an exception naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.content.StackImageView;

public final class AuthorSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StackImageView authorAvatar;

  @NonNull
  public final MaterialTextView authorGroups;

  @NonNull
  public final MaterialTextView authorNames;

  public AuthorSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull StackImageView authorAvatar, @NonNull MaterialTextView authorGroups,
      @NonNull MaterialTextView authorNames) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorGroups = authorGroups;
    this.authorNames = authorNames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If the avatar is present but R.id.authors_groups is not, id holds that groups id at the
    // break, and the names lookup is never tried.
    missingId: {
      id = R.id.author_avatar;
      StackImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authors_groups;
      MaterialTextView authorGroups = ViewBindings.findChildViewById(rootView, id);
      if (authorGroups == null) {
        break missingId;
      }

      id = R.id.authors_names;
      MaterialTextView authorNames = ViewBindings.findChildViewById(rootView, id);
      if (authorNames == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child matched.
      return new AuthorSummaryBinding((ConstraintLayout) rootView, authorAvatar, authorGroups,
          authorNames);
    }
    // getResourceName turns the numeric id back into its package-qualified name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
