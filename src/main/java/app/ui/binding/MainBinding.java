/*
 * Holds typed references to the main screen's views, all found once under a ConstraintLayout root
 * so callers need no repeated id lookups. Only bind is offered, so the caller supplies a view tree
 * that is already inflated. bind checks each required id in a fixed order and wraps two included
 * sub-layouts in their own bindings. It builds the instance only when every lookup succeeds. The
 * first missing id ends the search and is named by its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.ProgressAnimatedFloatingActionButton;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressAnimatedFloatingActionButton audioProgressFab;

  @NonNull
  public final Barrier barrierFragment;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final CoordinatorLayout fabContainer;

  @NonNull
  public final FloatingActionButton liveCommentFAB;

  /**
   * Holds the binding of the included sub-layout, not a plain view; its own bind has already found
   * the accepted and not-accepted banners inside it.
   */
  @NonNull
  public final PermissionContainerBinding onBoardingpermissionNotification;

  @NonNull
  public final View overlayView;

  /**
   * Also a nested binding, built by PermissionRequestBinding.bind from the view whose id is
   * permissionNotification.
   */
  @NonNull
  public final PermissionRequestBinding permissionNotification;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group progressbarViewGroup;

  @NonNull
  public final LinearLayout pushAlertContainer;

  @NonNull
  public final FragmentContainerView pushAlertFragment;

  @NonNull
  public final FrameLayout snackBarContainer;

  @NonNull
  public final ComposeView stickyRadioPlayer;

  /**
   * Stores every argument as given and checks none of them; bind is what makes sure each view
   * exists before it calls this constructor.
   */
  public MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressAnimatedFloatingActionButton audioProgressFab,
      @NonNull Barrier barrierFragment, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FragmentContainerView contentContainer, @NonNull CoordinatorLayout fabContainer,
      @NonNull FloatingActionButton liveCommentFAB,
      @NonNull PermissionContainerBinding onBoardingpermissionNotification,
      @NonNull View overlayView, @NonNull PermissionRequestBinding permissionNotification,
      @NonNull ProgressBar progressBar, @NonNull Group progressbarViewGroup,
      @NonNull LinearLayout pushAlertContainer, @NonNull FragmentContainerView pushAlertFragment,
      @NonNull FrameLayout snackBarContainer, @NonNull ComposeView stickyRadioPlayer) {
    this.rootView = rootView;
    this.audioProgressFab = audioProgressFab;
    this.barrierFragment = barrierFragment;
    this.bottomNavigationView = bottomNavigationView;
    this.contentContainer = contentContainer;
    this.fabContainer = fabContainer;
    this.liveCommentFAB = liveCommentFAB;
    this.onBoardingpermissionNotification = onBoardingpermissionNotification;
    this.overlayView = overlayView;
    this.permissionNotification = permissionNotification;
    this.progressBar = progressBar;
    this.progressbarViewGroup = progressbarViewGroup;
    this.pushAlertContainer = pushAlertContainer;
    this.pushAlertFragment = pushAlertFragment;
    this.snackBarContainer = snackBarContainer;
    this.stickyRadioPlayer = stickyRadioPlayer;
  }

  /**
   * Returns the ConstraintLayout given at construction, which is the same object bind received as
   * rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    // Example: if contentContainer is absent, id is R.id.contentContainer when control reaches the
    // throw.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning. The only normal
    // exit is the return at its end, so falling past the block always means a view was missing.
    missingId: {
      id = R.id.audioProgressAnimatedFAB;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // when none has the id. The assignment casts the result, so a view of another type throws
      // ClassCastException.
      ProgressAnimatedFloatingActionButton audioProgressFab = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressFab == null) {
        break missingId;
      }

      id = R.id.barrierFragment;
      Barrier barrierFragment = ViewBindings.findChildViewById(rootView, id);
      if (barrierFragment == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fabContainer;
      CoordinatorLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.liveCommentFAB;
      FloatingActionButton liveCommentFAB = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentFAB == null) {
        break missingId;
      }

      id = R.id.onBoardingpermissionNotification;
      View onBoardingpermissionNotification = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingpermissionNotification == null) {
        break missingId;
      }
      // Binding the included layout here means a view missing inside it throws from
      // PermissionContainerBinding.bind with that inner id, before overlay_view or any later id is
      // checked.
      PermissionContainerBinding binding_onBoardingpermissionNotification = PermissionContainerBinding.bind(onBoardingpermissionNotification);

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.permissionNotification;
      View permissionNotification = ViewBindings.findChildViewById(rootView, id);
      if (permissionNotification == null) {
        break missingId;
      }
      // Same nesting as above: anything PermissionRequestBinding.bind rejects ends this method
      // before progress_bar is looked up.
      PermissionRequestBinding binding_permissionNotification = PermissionRequestBinding.bind(permissionNotification);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_view_group;
      Group progressbarViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressbarViewGroup == null) {
        break missingId;
      }

      id = R.id.pushAlertContainer;
      LinearLayout pushAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertContainer == null) {
        break missingId;
      }

      id = R.id.pushAlertFragment;
      FragmentContainerView pushAlertFragment = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertFragment == null) {
        break missingId;
      }

      id = R.id.snackBarContainer;
      FrameLayout snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }

      id = R.id.sticky_radio_player;
      ComposeView stickyRadioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stickyRadioPlayer == null) {
        break missingId;
      }

      // The cast needs the inflated layout's root to be a ConstraintLayout. Any other root type
      // throws ClassCastException, even though every lookup has passed.
      return new MainBinding((ConstraintLayout) rootView, audioProgressFab, barrierFragment,
          bottomNavigationView, contentContainer, fabContainer, liveCommentFAB,
          binding_onBoardingpermissionNotification, overlayView, binding_permissionNotification,
          progressBar, progressbarViewGroup, pushAlertContainer, pushAlertFragment,
          snackBarContainer, stickyRadioPlayer);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // package:type/entry. Example: with progress_bar and snackBarContainer both absent, only
    // progress_bar is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
