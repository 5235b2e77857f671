/*
 * Binds a ConstraintLayout-rooted view that holds a live indicator, description, duration and
 * title text views, and an AudioPlayerStateButton. There is no inflate method, so the view must
 * already be inflated. bind first takes the root itself as container, then finds each child by id
 * and wraps the live indicator in its own ActionButtonBinding. It throws on the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.radio.view.AudioPlayerStateButton;

public final class NordeNorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The same object as root, taken by casting the root view in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ActionButtonBinding liveIndicator;

  @NonNull
  public final MaterialTextView nordeNorDescription;

  @NonNull
  public final MaterialTextView nordeNorDuration;

  @NonNull
  public final MaterialTextView nordeNorTitle;

  @NonNull
  public final AudioPlayerStateButton playStopButton;

  public NordeNorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ActionButtonBinding liveIndicator,
      @NonNull MaterialTextView nordeNorDescription,
      @NonNull MaterialTextView nordeNorDuration, @NonNull MaterialTextView nordeNorTitle,
      @NonNull AudioPlayerStateButton playStopButton) {
    this.root = rootView;
    this.container = container;
    this.liveIndicator = liveIndicator;
    this.nordeNorDescription = nordeNorDescription;
    this.nordeNorDuration = nordeNorDuration;
    this.nordeNorTitle = nordeNorTitle;
    this.playStopButton = playStopButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NordeNorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any id is checked. It sits inside the labelled block but never breaks out of it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.live_indicator;
      View liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }
      // The found live_indicator child becomes the root of the nested ActionButtonBinding, so
      // liveIndicator exposes that binding, not a raw view.
      ActionButtonBinding binding_liveIndicator = ActionButtonBinding.bind(liveIndicator);

      id = R.id.nordeNorDescription;
      MaterialTextView nordeNorDescription = ViewBindings.findChildViewById(rootView, id);
      if (nordeNorDescription == null) {
        break missingId;
      }

      id = R.id.nordeNorDuration;
      MaterialTextView nordeNorDuration = ViewBindings.findChildViewById(rootView, id);
      if (nordeNorDuration == null) {
        break missingId;
      }

      id = R.id.nordeNorTitle;
      MaterialTextView nordeNorTitle = ViewBindings.findChildViewById(rootView, id);
      if (nordeNorTitle == null) {
        break missingId;
      }

      id = R.id.playStopButton;
      AudioPlayerStateButton playStopButton = ViewBindings.findChildViewById(rootView, id);
      if (playStopButton == null) {
        break missingId;
      }

      return new NordeNorBinding((ConstraintLayout) rootView, container, binding_liveIndicator,
          nordeNorDescription, nordeNorDuration, nordeNorTitle, playStopButton);
    }
    // For example, with live_indicator present but nordeNorDuration absent, id is
    // R.id.nordeNorDuration here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
