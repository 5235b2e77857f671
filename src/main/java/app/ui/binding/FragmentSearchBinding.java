/*
 * Holds typed references to the search screen's views: a CoordinatorLayout root, a RecyclerView, a
 * SwipeRefreshLayout, an AppBarLayout and a toolbar wrapped in its own nested binding. inflate
 * builds the tree from the layout resource and passes it to bind. bind looks up each required
 * child by ID and either returns a complete holder or throws, naming the first ID it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.telrobex.apps.info.R;

public final class FragmentSearchBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView contentsRecyclerView;

  public final SwipeRefreshLayout pullToRefreshLayout;

  /**
   * A nested binding over the toolbar child rather than the raw view, so its inner views are
   * reachable through it.
   */
  public final SearchToolbarBinding toolbar;

  public final AppBarLayout toolbarLayout;

  public FragmentSearchBinding(CoordinatorLayout rootView,
      RecyclerView contentsRecyclerView,
      SwipeRefreshLayout pullToRefreshLayout, SearchToolbarBinding toolbar,
      AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.contentsRecyclerView = contentsRecyclerView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build LayoutParams from
    // parent, while attachment stays under the flag below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchBinding bind(View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this block leaves id set to
    // the view that was missing. The checks run in this order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.contentsRecyclerView;
      RecyclerView contentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar bind runs before toolbarLayout is looked up, so any failure raised
      // there surfaces first.
      SearchToolbarBinding toolbarBinding = SearchToolbarBinding.bind(toolbar);

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentSearchBinding((CoordinatorLayout) rootView, contentsRecyclerView,
          pullToRefreshLayout, toolbarBinding, toolbarLayout);
    }
    // getResourceName turns the failing ID into its full package:type/entry name for the message,
    // e.g. one ending in id/toolbarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
