/*
 * Holds typed references to the four buttons of an action bar layout, all found under an already
 * inflated ConstraintLayout root. There is no inflate method, so bind only wraps a tree that
 * already exists. bind looks up each button in a fixed order and throws on the first one it cannot
 * find, so an instance returned by bind has all four fields set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class ActionButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bookmarkButton;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final MaterialButton reactionsButton;

  @NonNull
  public final MaterialButton shareButton;

  public ActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bookmarkButton, @NonNull MaterialButton followButton,
      @NonNull MaterialButton reactionsButton, @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.followButton = followButton;
    this.reactionsButton = reactionsButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is set before each lookup, so a break always leaves it holding the id of the view that
    // was not found. For example, if the bookmark button is present but the follow button is
    // absent, the break at the follow check leaves id as R.id.actionFollowBtn, and that resource
    // name goes into the message.
    missingId: {
      id = R.id.actionBookmarkBtn;
      MaterialButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.actionFollowBtn;
      MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.actionReactionsBtn;
      MaterialButton reactionsButton = ViewBindings.findChildViewById(rootView, id);
      if (reactionsButton == null) {
        break missingId;
      }

      id = R.id.actionShareBtn;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root cast comes only after all four children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActionButtonsBinding((ConstraintLayout) rootView, bookmarkButton, followButton,
          reactionsButton, shareButton);
    }
    // This line is reached only by a break, because the success path returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
