/*
 * Binds a custom snackbar content layout: a ConstraintLayout root holding a required image view
 * and a required text view. inflate creates it and passes the root to bind. bind looks up
 * snackBarImg, then snackBarTxt, and throws a NullPointerException naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class SnackbarCustomIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView snackBarImage;

  @NonNull
  public final AppCompatTextView snackBarText;

  public SnackbarCustomIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView snackBarImage, @NonNull AppCompatTextView snackBarText) {
    this.rootView = rootView;
    this.snackBarImage = snackBarImage;
    this.snackBarText = snackBarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarCustomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters. The explicit addView
    // attaches on request and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.snackbar_custom_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarCustomIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report which view was
      // missing.
      id = R.id.snackBarImg;
      AppCompatImageView snackBarImage = ViewBindings.findChildViewById(rootView, id);
      if (snackBarImage == null) {
        break missingId;
      }

      id = R.id.snackBarTxt;
      AppCompatTextView snackBarText = ViewBindings.findChildViewById(rootView, id);
      if (snackBarText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new SnackbarCustomIconBinding((ConstraintLayout) rootView, snackBarImage, snackBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
