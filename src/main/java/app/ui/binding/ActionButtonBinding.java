/*
 * Wraps a layout whose root is itself a MaterialButton. bind checks the given view for null and
 * casts it, and getRoot returns that same button, so no child views are looked up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  public ActionButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionButtonBinding((MaterialButton) rootView);
  }
}
