/*
 * Inflates and binds the programs screen. Only the programs list include and the
 * SwipeRefreshLayout are required; the nested fragment container, toolbar include, app bar,
 * guideline and separator may be absent and are then null. bind throws a NullPointerException
 * naming the first missing required id. inflate uses fragment_programs and always ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.telrobex.apps.info.R;

public final class ProgramsFragmentBinding implements ViewBinding {
  /**
   * Plain View, so any root type is accepted without a cast.
   */
  @NonNull
  public final View rootView;

  /**
   * Nested binding over the included child found by R.id.layoutPrograms, built by
   * RecyclerViewBinding2.bind.
   */
  @NonNull
  public final RecyclerViewBinding2 layoutPrograms;

  @Nullable
  public final FrameLayout nestedFragmentContainer;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  /**
   * Null when the layout has no toolbar child; otherwise a nested SettingsToolbarTitleBinding over
   * that child.
   */
  @Nullable
  public final SettingsToolbarTitleBinding toolbar;

  @Nullable
  public final AppBarLayout toolbarLayout;

  @Nullable
  public final Guideline verticalGuideline;

  @Nullable
  public final View verticalSeparator;

  public ProgramsFragmentBinding(@NonNull View rootView,
      @NonNull RecyclerViewBinding2 layoutPrograms,
      @Nullable FrameLayout nestedFragmentContainer,
      @NonNull SwipeRefreshLayout swipeToRefreshLayout, @Nullable SettingsToolbarTitleBinding toolbar,
      @Nullable AppBarLayout toolbarLayout, @Nullable Guideline verticalGuideline,
      @Nullable View verticalSeparator) {
    this.rootView = rootView;
    this.layoutPrograms = layoutPrograms;
    this.nestedFragmentContainer = nestedFragmentContainer;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.verticalGuideline = verticalGuideline;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramsFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      id = R.id.layoutPrograms;
      View layoutPrograms = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrograms == null) {
        break missingId;
      }
      // The nested bind runs before swipeToRefreshLayout is checked, so an error it throws for its
      // own children comes first.
      RecyclerViewBinding2 binding_layoutPrograms = RecyclerViewBinding2.bind(layoutPrograms);

      // Optional: a missing container leaves the field null and does not stop the lookups.
      id = R.id.nestedFragmentContainer;
      FrameLayout nestedFragmentContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.swipeToRefreshLayout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      // The toolbar is optional, but when present it is bound as a nested
      // SettingsToolbarTitleBinding. That bind can still throw for its own children.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      SettingsToolbarTitleBinding binding_toolbar;
      if (toolbar != null) {
        binding_toolbar = SettingsToolbarTitleBinding.bind(toolbar);
      } else {
        binding_toolbar = null;
      }

      // The remaining three lookups are optional and never break, so the id they set is never used
      // in an error message.
      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.verticalSeparator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);

      return new ProgramsFragmentBinding(rootView, binding_layoutPrograms,
          nestedFragmentContainer, swipeToRefreshLayout, binding_toolbar, toolbarLayout,
          verticalGuideline, verticalSeparator);
    }
    // Only the layoutPrograms or swipeToRefreshLayout id can reach here, since those are the only
    // checks that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgramsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProgramsFragmentBinding.bind(root);
  }
}
