/*
 * Binds a program list row whose ConstraintLayout root holds an avatar image, a typefaced title
 * and an optional arrow image. inflate creates the row and passes it to bind. bind requires the
 * avatar and title, lets the arrow be null, and reuses the root itself as the layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class ItemProgramBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Null when the layout has no arrow view; bind neither records its ID nor breaks on it.
   */
  public final ImageView arrow;

  public final ImageView avatar;

  /**
   * The same object as rootView, cast from it in bind rather than found by ID.
   */
  public final ConstraintLayout layout;

  public final TypefacedTextView title;

  public ItemProgramBinding(ConstraintLayout rootView, ImageView arrow,
      ImageView avatar, ConstraintLayout layout,
      TypefacedTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.layout = layout;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProgramBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProgramBinding bind(View rootView) {
    int id;
    // Because the arrow lookup leaves id unset and never breaks, the first break can only come
    // from the avatar check, after id has been assigned.
    missingId: {
      // Optional view, may be null
      ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.title;
      TypefacedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemProgramBinding((ConstraintLayout) rootView, arrow, avatar, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
