/*
 * Wraps a shimmer placeholder whose root is the only bound view, so both fields point at the same
 * ShimmerFrameLayout.
 */
package app.ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerPlaceholderBinding implements ViewBinding {

  public final ShimmerFrameLayout root;

  public final ShimmerFrameLayout container;

  public ShimmerPlaceholderBinding(ShimmerFrameLayout root, ShimmerFrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return root;
  }


  /**
   * Performs no child lookups, so it never reports a missing ID; it throws NullPointerException
   * for a null view and ClassCastException when the view is not a ShimmerFrameLayout.
   */
  public static ShimmerPlaceholderBinding bind(View view) {
    if(view == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout container = (ShimmerFrameLayout) view;
    ShimmerFrameLayout root = (ShimmerFrameLayout) view;
    return new ShimmerPlaceholderBinding(root, container);
  }

}
