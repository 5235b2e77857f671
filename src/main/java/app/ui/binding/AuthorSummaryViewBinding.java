/*
 * Binds the same three ids as AuthorSummaryBinding (author_avatar, authors_groups and
 * authors_names) under a ConstraintLayout root, and builds a holder with identical fields under a
 * separate type. bind looks the views up in that order and throws a NullPointerException naming
 * the first absent id. Otherwise it builds the holder with the root cast to ConstraintLayout.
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

public final class AuthorSummaryViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StackImageView authorAvatar;

  @NonNull
  public final MaterialTextView authorGroups;

  @NonNull
  public final MaterialTextView authorNames;

  public AuthorSummaryViewBinding(@NonNull ConstraintLayout rootView,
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
  public static AuthorSummaryViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each id assignment comes before its lookup, so the value left in id at a break is exactly
    // the missing view's. When all three views are present, the block returns and the code after
    // it never runs.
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException instead of
      // the missing-view error.
      return new AuthorSummaryViewBinding((ConstraintLayout) rootView, authorAvatar, authorGroups,
          authorNames);
    }
    // Resolves the id that was left unfound to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
