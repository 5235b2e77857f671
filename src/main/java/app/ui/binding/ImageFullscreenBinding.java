/*
 * Inflates and binds the fullscreen image layout: a RelativeLayout root with a back ImageView and
 * a zoomable PhotoView. Both inflate overloads end in bind, which requires both children and names
 * the first absent one in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

import io.getstream.photoview.PhotoView;

public final class ImageFullscreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final PhotoView fullscreenImgView;

  public ImageFullscreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull PhotoView fullscreenImgView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fullscreenImgView = fullscreenImgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below does the attaching. That call needs
    // a non-null parent whenever attachToParent is true, otherwise it fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFullscreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fullscreenImgView;
      PhotoView fullscreenImgView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImgView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, and only
      // after both lookups have succeeded.
      return new ImageFullscreenBinding((RelativeLayout) rootView, backBtn, fullscreenImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
