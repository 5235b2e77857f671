/*
 * Binds a container that holds two nested banner layouts, one for accepted and one for
 * not-accepted, each wrapped in its own binding by that binding's bind. MainBinding.bind calls
 * this bind on its onBoardingpermissionNotification view, so an exception thrown here comes out of
 * MainBinding.bind. The root ConstraintLayout is exposed both as rootView and as container.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import fr.telrobex.apps.info.R;

public final class PermissionContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding of the view with id acceptedContainer, not the view itself; the banner's own
   * views are reached through it.
   */
  @NonNull
  public final PermissionDialogBinding acceptedContainer;

  @NonNull
  public final NotAcceptedBinding notAcceptedContainer;

  @NonNull
  public final ConstraintLayout container;

  public PermissionContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PermissionDialogBinding acceptedContainer,
      @NonNull NotAcceptedBinding notAcceptedContainer, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.acceptedContainer = acceptedContainer;
    this.notAcceptedContainer = notAcceptedContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptedContainer;
      View acceptedContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptedContainer == null) {
        break missingId;
      }
      // The accepted banner is bound before the not-accepted one is looked up. A view missing
      // inside it throws from PermissionDialogBinding.bind before notAcceptedContainer is checked.
      PermissionDialogBinding binding_acceptedContainer = PermissionDialogBinding.bind(acceptedContainer);

      id = R.id.notAcceptedContainer;
      View notAcceptedContainer = ViewBindings.findChildViewById(rootView, id);
      if (notAcceptedContainer == null) {
        break missingId;
      }
      // A missing icon, button or title inside the not-accepted banner throws from
      // NotAcceptedBinding.bind, naming that inner id.
      NotAcceptedBinding binding_notAcceptedContainer = NotAcceptedBinding.bind(notAcceptedContainer);

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PermissionContainerBinding((ConstraintLayout) rootView, binding_acceptedContainer,
          binding_notAcceptedContainer, container);
    }
    // id here is either acceptedContainer or notAcceptedContainer; a miss inside the not-accepted
    // banner is thrown by NotAcceptedBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
