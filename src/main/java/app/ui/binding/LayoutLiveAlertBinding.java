/*
 * Binds the live alert layout: a FrameLayout root with a close image, an AsyncImageView, a
 * typefaced text and a RelativeLayout for the text. inflate creates it from the alert layout and
 * delegates to bind, which requires all four children and reports the first missing one by
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.AsyncImageView;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class LayoutLiveAlertBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * The close control, found by the ID closeJTPermanentLive and required like the other three
   * children.
   */
  public final ImageView closeJTPermanentLive;

  public final AsyncImageView liveAlertImage;

  public final TypefacedTextView liveAlertText;

  public final RelativeLayout liveAlertTextLayout;

  public LayoutLiveAlertBinding(FrameLayout rootView,
      ImageView closeJTPermanentLive, AsyncImageView liveAlertImage,
      TypefacedTextView liveAlertText,
      RelativeLayout liveAlertTextLayout) {
    this.rootView = rootView;
    this.closeJTPermanentLive = closeJTPermanentLive;
    this.liveAlertImage = liveAlertImage;
    this.liveAlertText = liveAlertText;
    this.liveAlertTextLayout = liveAlertTextLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutLiveAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so LayoutParams come from parent. A true flag
    // then adds the root, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_live_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLiveAlertBinding bind(View rootView) {
    int id;
    // id is assigned before every lookup, so on a break it identifies the missing view. Lookups
    // run close, image, text, then text layout, and only the first missing one is reported.
    missingId: {
      id = R.id.closeJTPermanentLive;
      ImageView closeJTPermanentLive = ViewBindings.findChildViewById(rootView, id);
      if (closeJTPermanentLive == null) {
        break missingId;
      }

      id = R.id.liveAlertImage;
      AsyncImageView liveAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (liveAlertImage == null) {
        break missingId;
      }

      id = R.id.liveAlertText;
      TypefacedTextView liveAlertText = ViewBindings.findChildViewById(rootView, id);
      if (liveAlertText == null) {
        break missingId;
      }

      id = R.id.liveAlertTextLayout;
      RelativeLayout liveAlertTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveAlertTextLayout == null) {
        break missingId;
      }

      // Only reached with all four children non-null. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new LayoutLiveAlertBinding((FrameLayout) rootView, closeJTPermanentLive,
          liveAlertImage, liveAlertText, liveAlertTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
