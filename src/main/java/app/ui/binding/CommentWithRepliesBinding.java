/*
 * Holds the views of a comment row with a nested reply thread: date, message and username text,
 * two optional guidelines, and a ThreadPreviewBinding for the thread section. inflate builds the
 * row from R.layout.item_comment_with_replies and hands the new root to bind. bind looks up the
 * children in order, passes the thread child to ThreadPreviewBinding.bind, and throws on the first
 * required view that is absent. Only the two guideline fields may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class CommentWithRepliesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView date;

  /**
   * Callers must null-check this field and guidelineStart before use, since bind stores whatever
   * the lookup returned.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final ThreadPreviewBinding thread;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialTextView username;

  public CommentWithRepliesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView date, @Nullable Guideline guidelineEnd,
      @Nullable Guideline guidelineStart, @NonNull ThreadPreviewBinding thread,
      @NonNull MaterialTextView message, @NonNull MaterialTextView username) {
    this.rootView = rootView;
    this.date = date;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.thread = thread;
    this.message = message;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentWithRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row's own root rather than the parent, which
    // is what bind needs, while parent still supplies layout parameters. The row is then added by
    // hand only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_comment_with_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentWithRepliesBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The guidelines are not required, so they may be null.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, R.id.guidelineEnd);

      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, R.id.guidelineStart);

      // The guideline lookups leave id untouched, so it still holds R.id.date until this line; a
      // missing thread view is reported as R.id.layout_thread.
      id = R.id.layout_thread;
      View thread = ViewBindings.findChildViewById(rootView, id);
      if (thread == null) {
        break missingId;
      }
      // The thread section is stored as its own binding rather than as a bare View, so its inner
      // views are reached through the thread field.
      ThreadPreviewBinding binding_thread = ThreadPreviewBinding.bind(thread);

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root cast comes after all required children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CommentWithRepliesBinding((ConstraintLayout) rootView, date, guidelineEnd,
          guidelineStart, binding_thread, message, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
