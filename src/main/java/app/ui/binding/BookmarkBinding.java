/*
 * Binds a FrameLayout root that contains one required image button. There is no inflate method, so
 * the caller must pass a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class BookmarkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView bookmarkBtn;

  @NonNull
  public final FrameLayout container;

  public BookmarkBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView bookmarkBtn, @NonNull FrameLayout container) {
    this.root = rootView;
    this.bookmarkBtn = bookmarkBtn;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookmarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookmarkBtn;
      AppCompatImageView bookmarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBtn == null) {
        break missingId;
      }

      // container is not looked up by id: it is the root view itself, so root and container refer
      // to the same FrameLayout object.
      FrameLayout container = (FrameLayout) rootView;

      return new BookmarkBinding((FrameLayout) rootView, bookmarkBtn, container);
    }
    // This is reached only when the bookmarkBtn lookup returned null. id still holds that id, and
    // it is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
