/*
 * Binds a network error view that is already inflated: a ConstraintLayout root holding an
 * AsyncImageView and three TypefacedTextView children, one of which is the retry button. Only bind
 * is offered, so the caller must supply a view it inflated or included elsewhere. Children are
 * looked up in a fixed order, and the first one missing raises a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.AsyncImageView;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class NetworkErrorRetryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AsyncImageView networkErrorImage;

  @NonNull
  public final TypefacedTextView retryButton;

  @NonNull
  public final TypefacedTextView textViewFirstMessage;

  @NonNull
  public final TypefacedTextView textViewSecondMessage;

  public NetworkErrorRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsyncImageView networkErrorImage, @NonNull TypefacedTextView retryButton,
      @NonNull TypefacedTextView textViewFirstMessage,
      @NonNull TypefacedTextView textViewSecondMessage) {
    this.rootView = rootView;
    this.networkErrorImage = networkErrorImage;
    this.retryButton = retryButton;
    this.textViewFirstMessage = textViewFirstMessage;
    this.textViewSecondMessage = textViewSecondMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorRetryBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // break jumps past the return with id left at the failing lookup, and the statements after the
    // block report that id.
    missingId: {
      id = R.id.network_error_image;
      AsyncImageView networkErrorImage =
          (AsyncImageView) ViewBindings.findChildViewById(rootView, id);
      if (networkErrorImage == null) {
        break missingId;
      }

      // retryButton is a TypefacedTextView, not a Button. The cast throws ClassCastException if
      // the layout declares an incompatible type under this id.
      id = R.id.retryButton;
      TypefacedTextView retryButton =
          (TypefacedTextView) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text_view_first_message;
      TypefacedTextView textViewFirstMessage =
          (TypefacedTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstMessage == null) {
        break missingId;
      }

      id = R.id.text_view_second_message;
      TypefacedTextView textViewSecondMessage =
          (TypefacedTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondMessage == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. rootView must be a ConstraintLayout or
      // the cast throws.
      return new NetworkErrorRetryBinding((ConstraintLayout) rootView, networkErrorImage, retryButton,
          textViewFirstMessage, textViewSecondMessage);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
