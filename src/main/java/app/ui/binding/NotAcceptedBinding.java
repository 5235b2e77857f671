/*
 * Binds the not-accepted banner: a permission icon, an OK button and a title under a
 * ConstraintLayout root, which is also exposed as container. It has no inflate method;
 * PermissionContainerBinding.bind calls bind on a view it has found. The lookups run icon, button,
 * then title, and the first missing one is named in the exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import fr.telrobex.apps.info.R;

public final class NotAcceptedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPermission;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView title;

  public NotAcceptedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPermission,
      @NonNull AppCompatButton okButton, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icPermission = icPermission;
    this.okButton = okButton;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotAcceptedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_permission;
      ImageView icPermission = ViewBindings.findChildViewById(rootView, id);
      if (icPermission == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Takes the root directly, with no lookup and no change to id. The cast needs the banner's
      // root to be a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The title id is taken from the androidx.media resource class, not the app's R, so the
      // banner's title view must carry that id.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The rootView and container arguments are the same ConstraintLayout.
      return new NotAcceptedBinding((ConstraintLayout) rootView, icPermission, okButton, container,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
