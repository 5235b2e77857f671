/*
 * Maps the fragment_comments layout to typed, final view fields, so a fragment can reach its list,
 * buttons, empty-state text and refresh container without repeated lookups. inflate builds the
 * tree and hands its root to bind. bind checks eight child ids in a fixed order and throws on the
 * first one that is absent. The toolbar child is wrapped in its own ToolbarBinding through
 * ToolbarBinding.bind, so this binding nests another and the toolbar's views are reached through
 * toolbarLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;

public final class CommentsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton commentBtn;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final MaterialTextView emptyStateNoComment;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final Chip retryBtn;

  @NonNull
  public final View separator;

  /**
   * A nested binding for the included toolbar, not a raw View. It is built in bind after the
   * toolbar child has been found.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  public CommentsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton commentBtn, @NonNull RecyclerView commentsRecyclerView,
      @NonNull MaterialTextView emptyStateNoComment, @NonNull LinearLayout layoutComment,
      @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull Chip retryBtn,
      @NonNull View separator, @NonNull ToolbarBinding toolbarLayout) {
    this.root = rootView;
    this.commentBtn = commentBtn;
    this.commentsRecyclerView = commentsRecyclerView;
    this.emptyStateNoComment = emptyStateNoComment;
    this.layoutComment = layoutComment;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.retryBtn = retryBtn;
    this.separator = separator;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsFragmentBinding bind(@NonNull View rootView) {
    // id tracks the id of the lookup in progress, so a break out of the labelled block leaves it
    // naming the view that was not found.
    int id;
    missingId: {
      id = R.id.commentBtn;
      AppCompatButton commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.commentsRecyclerView;
      RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyStateNoComment;
      MaterialTextView emptyStateNoComment = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateNoComment == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Chip retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found child view becomes the root passed to ToolbarBinding.bind. This runs only after
      // the null check above, so that call is never given null.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new CommentsFragmentBinding((ConstraintLayout) rootView, commentBtn,
          commentsRecyclerView, emptyStateNoComment, layoutComment, pullToRefreshLayout, retryBtn,
          separator, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id back into its resource name. For example, a missing
    // retry chip gives a message that ends with the retryBtn entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
