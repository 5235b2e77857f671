/*
 * Wraps a layout whose root is a single MaterialButton. bind rejects a null view with
 * NullPointerException and otherwise casts it, failing with ClassCastException for any other view
 * type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class OptinButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  public OptinButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OptinButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OptinButtonBinding((MaterialButton) rootView);
  }
}
