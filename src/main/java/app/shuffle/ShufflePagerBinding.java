/*
 * Holds the views of the shorts pager layout. inflate builds the view tree and passes it to bind.
 * bind finds the close button and the ViewPager2 under the root, and throws with the missing
 * view's resource name if either one is absent.
 */
package app.shuffle;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fr.telrobex.apps.info.R;

/**
 * Views for activity_shuffle_pager: the vertical pager of shorts and the close button over it.
 */
public final class ShufflePagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton shuffleCloseButton;

  @NonNull
  public final ViewPager2 viewPager;

  public ShufflePagerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton shuffleCloseButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.shuffleCloseButton = shuffleCloseButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShufflePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached, and the layout_
    // attributes on its root element are not turned into layout params.
    return bind(inflater.inflate(R.layout.activity_shuffle_pager, null, false));
  }

  @NonNull
  public static ShufflePagerBinding bind(@NonNull View rootView) {
    int id = R.id.shuffleCloseButton;
    ImageButton shuffleCloseButton = ViewBindings.findChildViewById(rootView, id);
    if (shuffleCloseButton != null) {
      // id is reassigned before each lookup so that, if the pager is the missing view, the
      // exception below names viewPager rather than the close button.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager != null) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ShufflePagerBinding((FrameLayout) rootView, shuffleCloseButton, viewPager);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
