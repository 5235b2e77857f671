/*
 * Inflates and binds the radio screen: a CoordinatorLayout root with an app bar, a pull-to-refresh
 * layout, a nested scroll view, and four included layouts. Each include (audio carousel, programs
 * block, header and toolbar) is wrapped in its own binding. Every child is required: bind checks
 * them in a fixed order, binds each include as soon as it is found, and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.telrobex.apps.info.R;

public final class RadioFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This and the other nested binding fields wrap included layouts; their children are resolved by
   * the nested class's own bind, not here.
   */
  @NonNull
  public final CarouselBlockBinding audiosBlock;

  @NonNull
  public final ProgramBlockBinding programsBlock;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final NordeNorBinding radioHeader;

  @NonNull
  public final NestedScrollView scrollViewRadio;

  @NonNull
  public final MainToolbarBinding toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  public RadioFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CarouselBlockBinding audiosBlock, @NonNull ProgramBlockBinding programsBlock,
      @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull NordeNorBinding radioHeader,
      @NonNull NestedScrollView scrollViewRadio, @NonNull MainToolbarBinding toolbar,
      @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.audiosBlock = audiosBlock;
    this.programsBlock = programsBlock;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.radioHeader = radioHeader;
    this.scrollViewRadio = scrollViewRadio;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RadioFragmentBinding.bind(root);
  }

  @NonNull
  public static RadioFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      id = R.id.audiosBlock;
      View audiosBlock = ViewBindings.findChildViewById(rootView, id);
      if (audiosBlock == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found. A failure inside an include is thrown
      // before later siblings such as programsBlock are looked up, and its message comes from the
      // nested class.
      CarouselBlockBinding binding_audiosBlock = CarouselBlockBinding.bind(audiosBlock);

      id = R.id.programsBlock;
      View programsBlock = ViewBindings.findChildViewById(rootView, id);
      if (programsBlock == null) {
        break missingId;
      }
      ProgramBlockBinding binding_programsBlock = ProgramBlockBinding.bind(programsBlock);

      // Plain views and includes alternate in the lookup order. For example, a missing
      // pullToRefreshLayout is reported even if radioHeader and toolbar are missing too.
      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.radioHeader;
      View radioHeader = ViewBindings.findChildViewById(rootView, id);
      if (radioHeader == null) {
        break missingId;
      }
      NordeNorBinding binding_radioHeader = NordeNorBinding.bind(radioHeader);

      id = R.id.scrollViewRadio;
      NestedScrollView scrollViewRadio = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRadio == null) {
        break missingId;
      }

      // Here the toolbar child is required and wrapped in MainToolbarBinding; a missing one stops
      // binding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      MainToolbarBinding binding_toolbar = MainToolbarBinding.bind(toolbar);

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout comes last, so a wrong root type surfaces as
      // ClassCastException only after every child was found and bound.
      return new RadioFragmentBinding((CoordinatorLayout) rootView, binding_audiosBlock,
          binding_programsBlock, pullToRefreshLayout, binding_radioHeader, scrollViewRadio,
          binding_toolbar, toolbarLayout);
    }
    // id holds the last assigned id, which is always the one whose check just failed, because
    // every lookup in this method is required.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
