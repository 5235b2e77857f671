/*
 * Binds the my-space screen layout, which has a CoordinatorLayout root. inflate builds
 * R.layout.fragment_my_space and passes the root to bind, which resolves eight children by id in a
 * fixed order. Three of them are included sections and are wrapped in their own bindings:
 * ArticleLaterBinding, HistorySectionBinding and SettingsToolbarBinding. The rest are kept as
 * views, among them three ComposeView hosts. A missing child ends in a NullPointerException that
 * names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class MySpaceBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the nested binding built from the view found under R.id.bookmark_my_space, not that view
   * itself.
   */
  @NonNull
  public final ArticleLaterBinding bookmarkMySpace;

  @NonNull
  public final ComposeView composeViewGames;

  @NonNull
  public final ComposeView composeViewProgram;

  @NonNull
  public final ComposeView composeViewSetting;

  @NonNull
  public final HistorySectionBinding historyMySpace;

  @NonNull
  public final NestedScrollView scrollViewMySpace;

  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  public MySpaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ArticleLaterBinding bookmarkMySpace, @NonNull ComposeView composeViewGames,
      @NonNull ComposeView composeViewProgram, @NonNull ComposeView composeViewSetting,
      @NonNull HistorySectionBinding historyMySpace, @NonNull NestedScrollView scrollViewMySpace,
      @NonNull SettingsToolbarBinding toolbar, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.bookmarkMySpace = bookmarkMySpace;
    this.composeViewGames = composeViewGames;
    this.composeViewProgram = composeViewProgram;
    this.composeViewSetting = composeViewSetting;
    this.historyMySpace = historyMySpace;
    this.scrollViewMySpace = scrollViewMySpace;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and attached afterwards, so bind always receives the
    // layout's own root. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySpaceBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.bookmark_my_space;
      // This view is kept untyped. ArticleLaterBinding.bind below runs its own lookups on it, so
      // it can throw for its own missing children before the remaining ids here are checked.
      View bookmarkMySpace = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkMySpace == null) {
        break missingId;
      }
      ArticleLaterBinding binding_bookmarkMySpace = ArticleLaterBinding.bind(bookmarkMySpace);

      id = R.id.compose_view_games;
      ComposeView composeViewGames = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeViewGames == null) {
        break missingId;
      }

      id = R.id.compose_view_program;
      ComposeView composeViewProgram = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeViewProgram == null) {
        break missingId;
      }

      id = R.id.compose_view_setting;
      ComposeView composeViewSetting = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeViewSetting == null) {
        break missingId;
      }

      id = R.id.history_my_space;
      View historyMySpace = ViewBindings.findChildViewById(rootView, id);
      if (historyMySpace == null) {
        break missingId;
      }
      HistorySectionBinding binding_historyMySpace = HistorySectionBinding.bind(historyMySpace);

      id = R.id.scrollViewMySpace;
      NestedScrollView scrollViewMySpace =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMySpace == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar container is wrapped like the other included sections, while toolbarLayout is
      // looked up on its own as an AppBarLayout.
      SettingsToolbarBinding binding_toolbar = SettingsToolbarBinding.bind(toolbar);

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout or this cast throws ClassCastException. Each
      // child cast above fails the same way on a type mismatch.
      return new MySpaceBinding((CoordinatorLayout) rootView, binding_bookmarkMySpace,
          composeViewGames, composeViewProgram, composeViewSetting, binding_historyMySpace,
          scrollViewMySpace, binding_toolbar, toolbarLayout);
    }
    // This is reached only through break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
