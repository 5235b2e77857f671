/*
 * Holds the controls of a full-screen slideshow: a ViewPager2, a page index text, left and right
 * slide buttons and a close button, under a ConstraintLayout root. inflate creates the screen from
 * R.layout.fragment_fullscreen_slideshow and binds its root. bind resolves the five children in
 * order and throws naming the first missing id, before any cast of the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class FullscreenSlideshowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView pageIndex;

  @NonNull
  public final AppCompatImageView slideLeftBtn;

  @NonNull
  public final AppCompatImageView slideRightBtn;

  @NonNull
  public final ViewPager2 viewpager;

  public FullscreenSlideshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView pageIndex,
      @NonNull AppCompatImageView slideLeftBtn, @NonNull AppCompatImageView slideRightBtn,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.pageIndex = pageIndex;
    this.slideLeftBtn = slideLeftBtn;
    this.slideRightBtn = slideRightBtn;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the slideshow's root instead of the parent. It is
    // added by hand only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fullscreen_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenSlideshowBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The typed assignments cast each found view. A view of another class under a required id,
    // such as closeBtn, throws ClassCastException rather than the missing-view error.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.pageIndex;
      AppCompatTextView pageIndex = ViewBindings.findChildViewById(rootView, id);
      if (pageIndex == null) {
        break missingId;
      }

      id = R.id.slideLeftBtn;
      AppCompatImageView slideLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (slideLeftBtn == null) {
        break missingId;
      }

      id = R.id.slideRightBtn;
      AppCompatImageView slideRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (slideRightBtn == null) {
        break missingId;
      }

      // The pager is checked last, so a missing pager is reported only when the four controls
      // before it exist.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast comes after all five children are found; a root of another layout class
      // throws ClassCastException here.
      return new FullscreenSlideshowBinding((ConstraintLayout) rootView, closeBtn, pageIndex,
          slideLeftBtn, slideRightBtn, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
