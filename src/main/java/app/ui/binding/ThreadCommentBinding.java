/*
 * Holds the four text views of one comment in a thread, under a ConstraintLayout root: the user it
 * answers, its date, its message and its username. inflate creates the item from
 * R.layout.item_comment_thread_user and hands its root to bind. bind maps the thread_* ids to
 * fields with different names, checks them in that order, and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class ThreadCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.thread_answer_to. The field names drop the thread_ prefix and add Text, so
   * match them by id when editing the layout.
   */
  @NonNull
  public final MaterialTextView answerToText;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialTextView usernameText;

  public ThreadCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView answerToText, @NonNull MaterialTextView dateText,
      @NonNull MaterialTextView messageText, @NonNull MaterialTextView usernameText) {
    this.rootView = rootView;
    this.answerToText = answerToText;
    this.dateText = dateText;
    this.messageText = messageText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the item's root rather than the parent; the root
    // is added by hand only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_comment_thread_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadCommentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If thread_answer_to and thread_date exist but thread_message does not, id is
    // R.id.thread_message at the break and thread_username is never looked up.
    missingId: {
      id = R.id.thread_answer_to;
      MaterialTextView answerToText = ViewBindings.findChildViewById(rootView, id);
      if (answerToText == null) {
        break missingId;
      }

      id = R.id.thread_date;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.thread_message;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.thread_username;
      MaterialTextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException after all four lookups
      // succeed.
      return new ThreadCommentBinding((ConstraintLayout) rootView, answerToText, dateText,
          messageText, usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
