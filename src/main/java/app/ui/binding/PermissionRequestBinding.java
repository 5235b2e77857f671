/*
 * Binds a permission-request screen: a ConstraintLayout root with two request containers, continue
 * and go-to-settings buttons, a later control, an icon, a label and a title. bind finds each child
 * by id in a fixed order, casts the root itself to fill the rootLayout field, and throws
 * NullPointerException naming the first id not found. The finished binding exposes the root twice,
 * as root and as rootLayout, both pointing to one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class PermissionRequestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final LinearLayout firstRequestContainer;

  @NonNull
  public final AppCompatButton goToSettingBtn;

  @NonNull
  public final ImageView icPermission;

  @NonNull
  public final AppCompatTextView label;

  /**
   * laterBtn is typed as AppCompatTextView while continueBtn and goToSettingBtn are
   * AppCompatButton, so callers get only the text view API on it.
   */
  @NonNull
  public final AppCompatTextView laterBtn;

  /**
   * rootLayout and root refer to the same ConstraintLayout, since bind passes the one cast
   * reference for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout secondRequestContainer;

  @NonNull
  public final AppCompatTextView title;

  public PermissionRequestBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton continueBtn, @NonNull LinearLayout firstRequestContainer,
      @NonNull AppCompatButton goToSettingBtn, @NonNull ImageView icPermission,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView laterBtn,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout secondRequestContainer,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.continueBtn = continueBtn;
    this.firstRequestContainer = firstRequestContainer;
    this.goToSettingBtn = goToSettingBtn;
    this.icPermission = icPermission;
    this.label = label;
    this.laterBtn = laterBtn;
    this.rootLayout = rootLayout;
    this.secondRequestContainer = secondRequestContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionRequestBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the shared error path after the block
    // can name it.
    int id;
    missingId: {
      id = R.id.continueBtn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.first_request_container;
      LinearLayout firstRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstRequestContainer == null) {
        break missingId;
      }

      id = R.id.goToSettingBtn;
      AppCompatButton goToSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingBtn == null) {
        break missingId;
      }

      id = R.id.ic_permission;
      ImageView icPermission = ViewBindings.findChildViewById(rootView, id);
      if (icPermission == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.laterBtn;
      AppCompatTextView laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      // The cast sits between lookups and leaves id unchanged; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the first six children were already
      // found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.second_request_container;
      LinearLayout secondRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondRequestContainer == null) {
        break missingId;
      }

      // The title lookup uses androidx.media's R.id.title constant, not this app's R.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootLayout is passed for both the root and rootLayout parameters, giving the two fields
      // the same value.
      return new PermissionRequestBinding(rootLayout, continueBtn,
          firstRequestContainer, goToSettingBtn, icPermission, label, laterBtn, rootLayout,
          secondRequestContainer, title);
    }
    // Only a break from missingId reaches here; getResourceName renders the failing id as a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
