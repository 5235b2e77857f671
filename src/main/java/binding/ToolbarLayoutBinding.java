/*
 * Wraps an inflated toolbar layout whose root view is the toolbar itself. bind casts that root,
 * and getRoot hands the same toolbar back.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/toolbar_layout.xml: a toolbar that is its own root.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final Toolbar toolbarLayout;

  private ToolbarLayoutBinding(@NonNull Toolbar toolbarLayout) {
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return toolbarLayout;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if rootView is not a Toolbar.
    return new ToolbarLayoutBinding((Toolbar) rootView);
  }
}
