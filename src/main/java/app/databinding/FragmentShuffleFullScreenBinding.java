/*
 * Holds typed references to the views of fragment_shuffle_full_screen. inflate always inflates
 * detached, adds the root to parent only when asked, and then calls bind. bind looks up both
 * children by id and throws if either one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.VideoPlayerView;

/**
 * Views for fragment_shuffle_full_screen: one short's player and its controls drawn over it.
 */
public final class FragmentShuffleFullScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final VideoPlayerView playerView;

  public FragmentShuffleFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull VideoPlayerView playerView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuffleFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, which bind needs as a
    // FrameLayout. Attaching is done afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_shuffle_full_screen, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, so passing attachToParent true with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuffleFullScreenBinding bind(@NonNull View rootView) {
    // id is reused on purpose: after the lookups it holds whichever id was tried last, so the
    // exception below names the first view that was missing.
    int id = R.id.composeView;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView != null) {
      id = R.id.playerView;
      VideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView != null) {
        // The cast requires the root to be a FrameLayout. Calling bind on any other view throws
        // ClassCastException.
        return new FragmentShuffleFullScreenBinding((FrameLayout) rootView, composeView, playerView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
