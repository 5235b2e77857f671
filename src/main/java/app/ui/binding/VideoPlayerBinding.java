/*
 * Binds a FrameLayout root around a single VideoPlayerView. bind finds the player among the root's
 * descendants and throws a NullPointerException naming videoPlayerView when it is absent;
 * otherwise it casts the root and builds the instance. There is no inflate method, so callers
 * supply an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.VideoPlayerView;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  public VideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      id = R.id.videoPlayerView;
      VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after the player was found; any other root type
      // throws ClassCastException.
      return new VideoPlayerBinding((FrameLayout) rootView, videoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
