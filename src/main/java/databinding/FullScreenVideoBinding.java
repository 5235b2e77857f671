/*
 * Holds the views of the inflated full_screen_video layout: the FrameLayout root and the
 * VideoPlayerView inside it. inflate() builds the view tree, may add it to a parent, and then
 * hands it to bind(), which looks up the player by R.id.playerView and throws at once if it is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.VideoPlayerView;

/**
 * Views for full_screen_video (fullscreen/FullScreenVideoFragment): the video's player.
 */
public final class FullScreenVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VideoPlayerView playerView;

  public FullScreenVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand returns the layout's own root, not the
    // parent, and bind() casts that root to FrameLayout.
    View root = inflater.inflate(R.layout.full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenVideoBinding bind(@NonNull View rootView) {
    int id = R.id.playerView;
    VideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
    if (playerView != null) {
      return new FullScreenVideoBinding((FrameLayout) rootView, playerView);
    }
    // The resource name in the message shows which view id was not found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
