/*
 * Binds the bookmark list screen: inflate() creates the layout and bind() resolves six child IDs
 * in a fixed order. Three of those children are each wrapped at once in their own binding: a
 * network-error view, a shimmer placeholder and a back toolbar. The list, the swipe-to-refresh
 * container and the app bar are stored as views. The first absent ID ends binding with an
 * exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

/**
 * Field names do not always follow the IDs: bookmarkRecyclerView comes from recyclerViewBookmark
 * and toolbarBackContent from layout_toolbar_back_content.
 */
public final class BookmarkFragmentBinding implements ViewBinding {

  public final CoordinatorLayout root;

  public final NetworkErrorBinding emptyView;

  public final ShimmerPlaceholderBinding placeholderContent;

  public final ToolbarBinding toolbarBackContent;

  public final RecyclerView bookmarkRecyclerView;

  public final SwipeRefreshLayout swipeToRefreshContainer;

  public final AppBarLayout toolbarLayout;

  public BookmarkFragmentBinding(CoordinatorLayout root, NetworkErrorBinding emptyView,
      ShimmerPlaceholderBinding placeholderContent, ToolbarBinding toolbarBackContent,
      RecyclerView bookmarkRecyclerView, SwipeRefreshLayout swipeToRefreshContainer,
      AppBarLayout toolbarLayout) {
    this.root = root;
    this.emptyView = emptyView;
    this.placeholderContent = placeholderContent;
    this.toolbarBackContent = toolbarBackContent;
    this.bookmarkRecyclerView = bookmarkRecyclerView;
    this.swipeToRefreshContainer = swipeToRefreshContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }


  /**
   * Each nested bind() runs right after its view is found and before the later lookups, so an
   * error inside a nested binding surfaces even if a later ID is also missing.
   */
  public static BookmarkFragmentBinding bind(View view) {
    int missingId;
    missingId: {
      int emptyViewId = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(view, emptyViewId);
      if (emptyView == null) {
        missingId = emptyViewId;
        break missingId;
      }
      NetworkErrorBinding bindingEmptyView = NetworkErrorBinding.bind(emptyView);
      int layoutPlaceholderContentId = R.id.layout_placeholder_content;
      View layoutPlaceholderContent = ViewBindings.findChildViewById(view, layoutPlaceholderContentId);
      if (layoutPlaceholderContent == null) {
        missingId = layoutPlaceholderContentId;
        break missingId;
      }
      // ShimmerPlaceholderBinding.bind casts the found view to ShimmerFrameLayout, so the
      // placeholder's root in the layout must be of that type.
      ShimmerPlaceholderBinding bindingLayoutPlaceholderContent = ShimmerPlaceholderBinding.bind(layoutPlaceholderContent);
      int layoutToolbarBackContentId = R.id.layout_toolbar_back_content;
      View layoutToolbarBackContent = ViewBindings.findChildViewById(view, layoutToolbarBackContentId);
      if (layoutToolbarBackContent == null) {
        missingId = layoutToolbarBackContentId;
        break missingId;
      }
      ToolbarBinding bindingLayoutToolbarBackContent = ToolbarBinding.bind(layoutToolbarBackContent);
      int bookmarkRecyclerViewId = R.id.recyclerViewBookmark;
      RecyclerView bookmarkRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, bookmarkRecyclerViewId);
      if (bookmarkRecyclerView == null) {
        missingId = bookmarkRecyclerViewId;
        break missingId;
      }
      int swipeToRefreshContainerId = R.id.swipeToRefreshContainer;
      SwipeRefreshLayout swipeToRefreshContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, swipeToRefreshContainerId);
      if (swipeToRefreshContainer == null) {
        missingId = swipeToRefreshContainerId;
        break missingId;
      }
      int toolbarLayoutId = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, toolbarLayoutId);
      if (toolbarLayout == null) {
        missingId = toolbarLayoutId;
        break missingId;
      }
      // The root cast to CoordinatorLayout is deferred until all six children have been found.
      return new BookmarkFragmentBinding((CoordinatorLayout) view, bindingEmptyView,
          bindingLayoutPlaceholderContent, bindingLayoutToolbarBackContent, bookmarkRecyclerView,
          swipeToRefreshContainer, toolbarLayout);
    }
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  /**
   * When attachToRoot is true, root must be non-null because the view is added with addView after
   * inflation; a non-null root is passed to inflate either way so its layout parameters apply.
   */
  public static BookmarkFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_bookmark, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

}
