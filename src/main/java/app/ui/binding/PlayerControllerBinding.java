/*
 * Binds the audio player controller screen: a ConstraintLayout root with a close image, three
 * ConstraintLayout sections for controls, data and cover, and two indicator views, each wrapped in
 * its own nested binding. The inflate overloads build the tree from the player controller layout
 * and delegate to bind. bind resolves every child by ID in a fixed order, binds each nested view
 * as soon as it is found, and throws naming the first ID that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class PlayerControllerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView close;

  public final ConstraintLayout layoutAudioPlayerControls;

  public final ConstraintLayout layoutAudioPlayerData;

  public final ConstraintLayout layoutCover;

  /**
   * Binding over the view found by liveIconIndicator, built with ActionButtonBinding.
   */
  public final ActionButtonBinding liveIconIndicator;

  /**
   * Binding over the replayIconIndicator view, built with OptinButtonBinding.
   */
  public final OptinButtonBinding replayIconIndicator;

  public PlayerControllerBinding(ConstraintLayout rootView,
      AppCompatImageView close, ConstraintLayout layoutAudioPlayerControls,
      ConstraintLayout layoutAudioPlayerData, ConstraintLayout layoutCover,
      ActionButtonBinding liveIconIndicator,
      OptinButtonBinding replayIconIndicator) {
    this.rootView = rootView;
    this.close = close;
    this.layoutAudioPlayerControls = layoutAudioPlayerControls;
    this.layoutAudioPlayerData = layoutAudioPlayerData;
    this.layoutCover = layoutCover;
    this.liveIconIndicator = liveIconIndicator;
    this.replayIconIndicator = replayIconIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayerControllerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no LayoutParams from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  public static PlayerControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerControllerBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. The order is
    // close, the three sections, then the two indicators.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.layout_audio_player_controls;
      ConstraintLayout layoutAudioPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlayerControls == null) {
        break missingId;
      }

      id = R.id.layout_audio_player_data;
      ConstraintLayout layoutAudioPlayerData = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlayerData == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.liveIconIndicator;
      View liveIconIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIconIndicator == null) {
        break missingId;
      }
      // Binding happens right after the lookup, so the nested binding's own checks run before
      // replayIconIndicator is searched.
      ActionButtonBinding liveIconIndicatorBinding = ActionButtonBinding.bind(liveIconIndicator);

      id = R.id.replayIconIndicator;
      View replayIconIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replayIconIndicator == null) {
        break missingId;
      }
      OptinButtonBinding replayIconIndicatorBinding = OptinButtonBinding.bind(replayIconIndicator);

      // Reached only when all six children were found; the nested bindings are stored in place of
      // their raw views.
      return new PlayerControllerBinding((ConstraintLayout) rootView, close,
          layoutAudioPlayerControls, layoutAudioPlayerData, layoutCover, liveIconIndicatorBinding,
          replayIconIndicatorBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
