/*
 * Binds an already-inflated permission dialog view whose ConstraintLayout root holds an icon, a
 * notNowBtn text view, a paramsBtn button and a title. Only bind is offered, so the caller
 * supplies the view tree. bind requires all four children by ID, exposes the root a second time as
 * layout, and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class PermissionDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView icPermission;

  public final AppCompatTextView notNowBtn;

  public final AppCompatButton paramsBtn;

  /**
   * The same object as rootView; bind casts the root rather than looking it up.
   */
  public final ConstraintLayout layout;

  public final AppCompatTextView title;

  public PermissionDialogBinding(ConstraintLayout rootView,
      ImageView icPermission, AppCompatTextView notNowBtn,
      AppCompatButton paramsBtn, ConstraintLayout layout,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.icPermission = icPermission;
    this.notNowBtn = notNowBtn;
    this.paramsBtn = paramsBtn;
    this.layout = layout;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PermissionDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ic_permission;
      ImageView icPermission = ViewBindings.findChildViewById(rootView, id);
      if (icPermission == null) {
        break missingId;
      }

      id = R.id.notNowBtn;
      AppCompatTextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.paramsBtn;
      AppCompatButton paramsBtn = ViewBindings.findChildViewById(rootView, id);
      if (paramsBtn == null) {
        break missingId;
      }

      // The cast happens after the first three checks, so a root of the wrong type is only hit
      // once those children exist.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PermissionDialogBinding((ConstraintLayout) rootView, icPermission, notNowBtn,
          paramsBtn, layout, title);
    }
    // id still holds the ID of the check that broke, e.g. R.id.paramsBtn if that button is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
