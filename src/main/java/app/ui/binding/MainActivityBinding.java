/*
 * Inflates and binds the main activity layout: a ConstraintLayout root holding a FrameLayout for
 * fullscreen live content and an included main layout wrapped in MainBinding. inflate always
 * delegates to bind. bind checks the frame first, then the included view, and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLiveFullScreen;

  /**
   * Nested binding over the child found by R.id.main; its fields belong to that child's subtree,
   * not to this root.
   */
  @NonNull
  public final MainBinding content;

  public MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLiveFullScreen, @NonNull MainBinding content) {
    this.rootView = rootView;
    this.frameLiveFullScreen = frameLiveFullScreen;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is neither given container
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so passing attachToParent true with a null parent fails
    // with NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      id = R.id.frame_live_full_screen;
      FrameLayout frameLiveFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (frameLiveFullScreen == null) {
        break missingId;
      }

      id = R.id.main;
      // The id is main while the field is content. MainBinding.bind may throw for its own
      // children, and that error replaces this method's message.
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      MainBinding binding_mainContent = MainBinding.bind(mainContent);

      return new MainActivityBinding((ConstraintLayout) rootView, frameLiveFullScreen,
          binding_mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
