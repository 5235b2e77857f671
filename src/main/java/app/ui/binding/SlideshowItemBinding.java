/*
 * Binds a slideshow item layout: a ConstraintLayout root with two required image views,
 * fullscreenButton and thumbnail. inflate creates it and calls bind, which throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class SlideshowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fullscreenButton;

  @NonNull
  public final AppCompatImageView thumbnail;

  public SlideshowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fullscreenButton, @NonNull AppCompatImageView thumbnail) {
    this.rootView = rootView;
    this.fullscreenButton = fullscreenButton;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout parameters. Attaching is done by the explicit addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fullscreenBtn is checked before thumbnail, so when both are absent the error names
      // fullscreenBtn.
      id = R.id.fullscreenBtn;
      AppCompatImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after both lookups
      // succeed.
      return new SlideshowItemBinding((ConstraintLayout) rootView, fullscreenButton, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
