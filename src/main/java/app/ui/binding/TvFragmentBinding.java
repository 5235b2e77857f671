/*
 * Binds the TV screen: inflate() builds the layout and bind() resolves seven child IDs in a fixed
 * order. Two of them are wrapped in nested bindings: a MainToolbarBinding for the toolbar and a
 * VideoPlayerBinding for the embedded player. The carousel list, pull-to-refresh container, scroll
 * view, app bar and video title are kept as typed views. The first ID not found stops binding with
 * a NullPointerException naming it, and the root is cast to CoordinatorLayout only after every
 * lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

/**
 * toolbar and tvVideoPlayer hold nested binding objects rather than views; the other child fields
 * carry their concrete widget types.
 */
public final class TvFragmentBinding implements ViewBinding {

  public final CoordinatorLayout root;

  public final RecyclerView carouselsRecyclerView;

  public final SwipeRefreshLayout pullToRefreshLayout;

  public final NestedScrollView scrollViewTv;

  public final MainToolbarBinding toolbar;

  public final AppBarLayout toolbarLayout;

  public final VideoPlayerBinding tvVideoPlayer;

  public final TypefacedTextView videoTitle;

  public TvFragmentBinding(CoordinatorLayout root, RecyclerView carouselsRecyclerView,
      SwipeRefreshLayout pullToRefreshLayout, NestedScrollView scrollViewTv,
      MainToolbarBinding toolbar, AppBarLayout toolbarLayout, VideoPlayerBinding tvVideoPlayer,
      TypefacedTextView videoTitle) {
    this.root = root;
    this.carouselsRecyclerView = carouselsRecyclerView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.scrollViewTv = scrollViewTv;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvVideoPlayer = tvVideoPlayer;
    this.videoTitle = videoTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }


  /**
   * Each nested bind() runs immediately after its view is found, so a failure inside
   * MainToolbarBinding.bind is raised before toolbarLayout, tvVideoPlayer and videoTitle are
   * searched.
   */
  public static TvFragmentBinding bind(View view) {
    int missingId;
    missingId: {
      int carouselsRecyclerViewId = R.id.carouselsRecyclerView;
      RecyclerView carouselsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, carouselsRecyclerViewId);
      if (carouselsRecyclerView == null) {
        missingId = carouselsRecyclerViewId;
        break missingId;
      }
      int pullToRefreshLayoutId = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, pullToRefreshLayoutId);
      if (pullToRefreshLayout == null) {
        missingId = pullToRefreshLayoutId;
        break missingId;
      }
      // The ID is scrollViewTV, whose upper-case ending differs from the field name scrollViewTv.
      int scrollViewTvId = R.id.scrollViewTV;
      NestedScrollView scrollViewTv = (NestedScrollView) ViewBindings.findChildViewById(view, scrollViewTvId);
      if (scrollViewTv == null) {
        missingId = scrollViewTvId;
        break missingId;
      }
      int toolbarId = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(view, toolbarId);
      if (toolbar == null) {
        missingId = toolbarId;
        break missingId;
      }
      MainToolbarBinding bindingToolbar = MainToolbarBinding.bind(toolbar);
      int toolbarLayoutId = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, toolbarLayoutId);
      if (toolbarLayout == null) {
        missingId = toolbarLayoutId;
        break missingId;
      }
      int tvVideoPlayerId = R.id.tvVideoPlayer;
      View tvVideoPlayer = ViewBindings.findChildViewById(view, tvVideoPlayerId);
      if (tvVideoPlayer == null) {
        missingId = tvVideoPlayerId;
        break missingId;
      }
      VideoPlayerBinding bindingTvVideoPlayer = VideoPlayerBinding.bind(tvVideoPlayer);
      int videoTitleId = R.id.videoTitle;
      TypefacedTextView videoTitle = (TypefacedTextView) ViewBindings.findChildViewById(view, videoTitleId);
      if (videoTitle == null) {
        missingId = videoTitleId;
        break missingId;
      }
      return new TvFragmentBinding((CoordinatorLayout) view, carouselsRecyclerView,
          pullToRefreshLayout, scrollViewTv, bindingToolbar, toolbarLayout, bindingTvVideoPlayer,
          videoTitle);
    }
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  /**
   * Inflates with attachToRoot false, so the view is attached only by the explicit addView; root
   * must be non-null when attachToRoot is true, and bind() runs on the same view either way.
   */
  public static TvFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_tv, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

}
