/*
 * Binds a media player control strip. bind() looks up seven children in declaration order and
 * stores them with their concrete types: backward and forward buttons, a main action button, a
 * progress bar, two time labels and a show-more button. The root stays a plain View, so the layout
 * may use any root class. A missing ID stops the lookups at once and is reported by resource name
 * in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talviren.progresscirclebutton.ProgressCircleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.radio.binder.view.ProgressBar;

/**
 * Because of the import, progressBar is the app's own ProgressBar class from the radio binder
 * package, not android.widget.ProgressBar; the layout must declare that class for the cast to
 * succeed.
 */
public final class PlayerControlsBinding implements ViewBinding {

  public final View root;

  public final AppCompatImageView backwardButton;

  public final AppCompatImageView forwardButton;

  public final ProgressCircleButton mainActionButton;

  public final ProgressBar progressBar;

  public final AppCompatTextView progressEndTime;

  public final AppCompatTextView progressStartTime;

  public final AppCompatImageView showMoreButton;

  public PlayerControlsBinding(View root, AppCompatImageView backwardButton,
      AppCompatImageView forwardButton, ProgressCircleButton mainActionButton,
      ProgressBar progressBar, AppCompatTextView progressEndTime, AppCompatTextView progressStartTime,
      AppCompatImageView showMoreButton) {
    this.root = root;
    this.backwardButton = backwardButton;
    this.forwardButton = forwardButton;
    this.mainActionButton = mainActionButton;
    this.progressBar = progressBar;
    this.progressEndTime = progressEndTime;
    this.progressStartTime = progressStartTime;
    this.showMoreButton = showMoreButton;
  }

  @Override
  public View getRoot() {
    return root;
  }


  /**
   * findChildViewById searches only the descendants of view, so each of these seven IDs must sit
   * below view; an ID set on view itself is not found.
   */
  public static PlayerControlsBinding bind(View view) {
    int missingId;
    missingId: {
      int backwardButtonId = R.id.backwardButton;
      AppCompatImageView backwardButton = (AppCompatImageView) ViewBindings.findChildViewById(view, backwardButtonId);
      if (backwardButton == null) {
        missingId = backwardButtonId;
        break missingId;
      }
      int forwardButtonId = R.id.forwardButton;
      AppCompatImageView forwardButton = (AppCompatImageView) ViewBindings.findChildViewById(view, forwardButtonId);
      if (forwardButton == null) {
        missingId = forwardButtonId;
        break missingId;
      }
      int mainActionButtonId = R.id.mainActionButton;
      ProgressCircleButton mainActionButton = (ProgressCircleButton) ViewBindings.findChildViewById(view, mainActionButtonId);
      if (mainActionButton == null) {
        missingId = mainActionButtonId;
        break missingId;
      }
      int progressBarId = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, progressBarId);
      if (progressBar == null) {
        missingId = progressBarId;
        break missingId;
      }
      int progressEndTimeId = R.id.progressEndTime;
      AppCompatTextView progressEndTime = (AppCompatTextView) ViewBindings.findChildViewById(view, progressEndTimeId);
      if (progressEndTime == null) {
        missingId = progressEndTimeId;
        break missingId;
      }
      int progressStartTimeId = R.id.progressStartTime;
      AppCompatTextView progressStartTime = (AppCompatTextView) ViewBindings.findChildViewById(view, progressStartTimeId);
      if (progressStartTime == null) {
        missingId = progressStartTimeId;
        break missingId;
      }
      int showMoreButtonId = R.id.showMoreButton;
      AppCompatImageView showMoreButton = (AppCompatImageView) ViewBindings.findChildViewById(view, showMoreButtonId);
      if (showMoreButton == null) {
        missingId = showMoreButtonId;
        break missingId;
      }
      // view is passed uncast, so the only type checks are the casts on the seven children.
      return new PlayerControlsBinding(view, backwardButton, forwardButton, mainActionButton,
          progressBar, progressEndTime, progressStartTime, showMoreButton);
    }
    // Reached only after a break, so missingId holds the ID whose lookup returned null.
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

}
