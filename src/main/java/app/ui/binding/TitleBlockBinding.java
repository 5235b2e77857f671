/*
 * Holds a title block made of an ImageView and a TypefacedTextView under a ConstraintLayout root.
 * There is no inflate method, so bind wraps a tree that already exists. It looks up colons, then
 * titleBlock, and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class TitleBlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView colons;

  @NonNull
  public final TypefacedTextView titleBlock;

  public TitleBlockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colons,
      @NonNull TypefacedTextView titleBlock) {
    this.rootView = rootView;
    this.colons = colons;
    this.titleBlock = titleBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBlockBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If colons is absent, id stays R.id.colons at the break and titleBlock is never searched.
    missingId: {
      id = R.id.colons;
      ImageView colons = ViewBindings.findChildViewById(rootView, id);
      if (colons == null) {
        break missingId;
      }

      id = R.id.titleBlock;
      TypefacedTextView titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      // A root of another layout class throws ClassCastException here.
      return new TitleBlockBinding((ConstraintLayout) rootView, colons, titleBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
