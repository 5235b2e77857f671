/*
 * Binds the fragment_content layout, whose root ConstraintLayout holds a body web view, a bottom
 * app bar, a floating-button container, a linear layout, a toolbar and six included sub-layouts.
 * inflate builds the tree and calls bind, which walks eleven ids in a fixed order. For each
 * included sub-layout, bind finds the child view and passes it to that sub-layout's own binding
 * class, so fields such as header, footer and placeholder hold nested bindings, not views. The
 * first missing id stops the walk and is reported in a NullPointerException, and no partial
 * binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.content.webview.NestedScrollingWebView;

public final class ContentFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollingWebView bodyWebView;

  @NonNull
  public final AppBarLayout bottomActionsView;

  @NonNull
  public final ActionButtonsBinding bottomBarActionsContentDetail;

  @NonNull
  public final CoordinatorLayout fabContainer;

  @NonNull
  public final ContentFooterBinding footer;

  @NonNull
  public final ContentHeaderBinding header;

  @NonNull
  public final PermissionContainerBinding onBoardingPermissionNotification;

  @NonNull
  public final PermissionRequestBinding permissionNotification;

  /**
   * A nested ArticleItemBinding built from the placeholder child. It is a different class from
   * ArticleItemBinding2.
   */
  @NonNull
  public final ArticleItemBinding placeholder;

  /**
   * Looked up with R.id.rootView, not with an id named after this field. It is a child
   * LinearLayout, separate from root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor only assigns its arguments; bind is the one place that checks the views exist.
   */
  public ContentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollingWebView bodyWebView, @NonNull AppBarLayout bottomActionsView,
      @NonNull ActionButtonsBinding bottomBarActionsContentDetail,
      @NonNull CoordinatorLayout fabContainer, @NonNull ContentFooterBinding footer,
      @NonNull ContentHeaderBinding header,
      @NonNull PermissionContainerBinding onBoardingPermissionNotification,
      @NonNull PermissionRequestBinding permissionNotification,
      @NonNull ArticleItemBinding placeholder, @NonNull LinearLayout rootLayout,
      @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.bodyWebView = bodyWebView;
    this.bottomActionsView = bottomActionsView;
    this.bottomBarActionsContentDetail = bottomBarActionsContentDetail;
    this.fabContainer = fabContainer;
    this.footer = footer;
    this.header = header;
    this.onBoardingPermissionNotification = onBoardingPermissionNotification;
    this.permissionNotification = permissionNotification;
    this.placeholder = placeholder;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater call, so parent
    // must be non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyWebView;
      NestedScrollingWebView bodyWebView = ViewBindings.findChildViewById(rootView, id);
      if (bodyWebView == null) {
        break missingId;
      }

      id = R.id.bottom_actions_view;
      AppBarLayout bottomActionsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsView == null) {
        break missingId;
      }

      id = R.id.bottomBarActionsContentDetail;
      View bottomBarActionsContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarActionsContentDetail == null) {
        break missingId;
      }
      // Nested binds run in the same order as the lookups, each right after its own child is
      // found. So the sub-layout bindings are created before later ids such as fabContainer are
      // checked.
      ActionButtonsBinding binding_bottomBarActionsContentDetail = ActionButtonsBinding.bind(bottomBarActionsContentDetail);

      id = R.id.fabContainer;
      CoordinatorLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ContentFooterBinding binding_footer = ContentFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ContentHeaderBinding binding_header = ContentHeaderBinding.bind(header);

      // The resource id spells onBoardingpermissionNotification with a lowercase p, while the
      // field uses an uppercase P. The id is the name that must match the layout.
      id = R.id.onBoardingpermissionNotification;
      View onBoardingPermissionNotification = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingPermissionNotification == null) {
        break missingId;
      }
      PermissionContainerBinding binding_onBoardingPermissionNotification = PermissionContainerBinding.bind(onBoardingPermissionNotification);

      id = R.id.permissionNotification;
      View permissionNotification = ViewBindings.findChildViewById(rootView, id);
      if (permissionNotification == null) {
        break missingId;
      }
      PermissionRequestBinding binding_permissionNotification = PermissionRequestBinding.bind(permissionNotification);

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      ArticleItemBinding binding_placeholder = ArticleItemBinding.bind(placeholder);

      id = R.id.rootView;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven lookups have succeeded at this point. The cast requires the inflated root to be
      // a ConstraintLayout, so binding another view type throws ClassCastException before
      // construction.
      return new ContentFragmentBinding((ConstraintLayout) rootView, bodyWebView, bottomActionsView,
          binding_bottomBarActionsContentDetail, fabContainer, binding_footer, binding_header,
          binding_onBoardingPermissionNotification, binding_permissionNotification,
          binding_placeholder, rootLayout, toolbar);
    }
    // id holds whichever of the eleven ids was assigned last before the break. For example, when
    // the toolbar is absent it is R.id.toolbar, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
