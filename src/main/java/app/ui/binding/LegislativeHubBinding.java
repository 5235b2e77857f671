/*
 * Holds the views of a hub screen under a CoordinatorLayout root: an AppBarLayout with a toolbar,
 * a SearchView, a SwipeRefreshLayout, a RecyclerView and two separator views. inflate creates it
 * from R.layout.fragment_hub_legislative and binds the root. bind checks seven ids in a fixed
 * order and wraps the toolbar child in SettingsToolbarTitleBinding. It throws a
 * NullPointerException naming the first id not found, so an instance it returns has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class LegislativeHubBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The separators are typed as plain View, so any view class under these ids passes the lookup.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final SearchView searchView;

  /**
   * Held as a nested binding rather than a view; the toolbar's inner views are reached through it.
   */
  @NonNull
  public final SettingsToolbarTitleBinding toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final RecyclerView townRecyclerView;

  public LegislativeHubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomSeparator, @NonNull SwipeRefreshLayout pullToRefreshLayout,
      @NonNull SearchView searchView, @NonNull SettingsToolbarTitleBinding toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull View topSeparator,
      @NonNull RecyclerView townRecyclerView) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topSeparator = topSeparator;
    this.townRecyclerView = townRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegislativeHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return this screen's root, which bind needs. It is
    // added to parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_hub_legislative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegislativeHubBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The order decides only which id is reported when several are absent. For example, if both
    // searchView and townRecyclerView are missing, R.id.searchView is named, because it is checked
    // first.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is looked up as a bare View and then handed to
      // SettingsToolbarTitleBinding.bind; the result of that call is stored, not the view.
      SettingsToolbarTitleBinding binding_toolbar = SettingsToolbarTitleBinding.bind(toolbar);

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.townRecyclerView;
      RecyclerView townRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (townRecyclerView == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all seven
      // children were found.
      return new LegislativeHubBinding((CoordinatorLayout) rootView, bottomSeparator,
          pullToRefreshLayout, searchView, binding_toolbar, toolbarLayout, topSeparator,
          townRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
