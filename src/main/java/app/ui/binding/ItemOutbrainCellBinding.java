/*
 * Binds a card-shaped list cell: a MaterialCardView root with a ConstraintLayout, a thumbnail
 * image, a title and a subtitle. inflate builds it from the item layout and delegates to bind,
 * which requires all four child views and throws on the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;

public final class ItemOutbrainCellBinding implements ViewBinding {
  public final MaterialCardView rootView;

  /**
   * A child layout found by ID, distinct from the card root.
   */
  public final ConstraintLayout outBrainRootLayout;

  public final MaterialTextView subtitle;

  public final AppCompatImageView thumbnail;

  public final MaterialTextView title;

  public ItemOutbrainCellBinding(MaterialCardView rootView,
      ConstraintLayout outBrainRootLayout, MaterialTextView subtitle,
      AppCompatImageView thumbnail, MaterialTextView title) {
    this.rootView = rootView;
    this.outBrainRootLayout = outBrainRootLayout;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemOutbrainCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for LayoutParams but not attached, so callers can pass false and leave
    // attachment to whoever owns parent.
    View root = inflater.inflate(R.layout.item_outbrain_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOutbrainCellBinding bind(View rootView) {
    int id;
    // Each lookup records its ID first. On a break, id names the missing view and the message
    // below is built from it, e.g. ending in id/thumbnail when the image is absent.
    missingId: {
      id = R.id.outBrainRootLayout;
      ConstraintLayout outBrainRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (outBrainRootLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The title ID comes from androidx.media.R rather than the app's R class, and the lookup
      // still searches under rootView.
      id = androidx.media.R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all four children have been found.
      return new ItemOutbrainCellBinding((MaterialCardView) rootView, outBrainRootLayout, subtitle,
          thumbnail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
