/*
 * Inflates and binds the push alert layout: a RelativeLayout root holding an alert text, a close
 * button, a NewsAlertView, an icon and an inner RelativeLayout. All five children are required.
 * bind resolves them in a fixed order and throws a NullPointerException naming the first absent
 * id, and inflate always ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;
import fr.telrobex.apps.info.presentation.pushalert.NewsAlertView;

public final class PushAlertBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TypefacedTextView alertTextView;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final NewsAlertView liveAlertView;

  @NonNull
  public final ImageView picto;

  /**
   * An inner RelativeLayout found by id among the root's descendants, so it is a different object
   * from the root even though both share a type.
   */
  @NonNull
  public final RelativeLayout relativeLayoutAlert;

  public PushAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefacedTextView alertTextView, @NonNull AppCompatImageButton closeBtn,
      @NonNull NewsAlertView liveAlertView, @NonNull ImageView picto,
      @NonNull RelativeLayout relativeLayoutAlert) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
    this.closeBtn = closeBtn;
    this.liveAlertView = liveAlertView;
    this.picto = picto;
    this.relativeLayoutAlert = relativeLayoutAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_push_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushAlertBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; the last id set is reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both alertTextView and picto missing, the
      // message names alertTextView because it is checked first.
      id = R.id.alertTextView;
      TypefacedTextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.liveAlertView;
      NewsAlertView liveAlertView = ViewBindings.findChildViewById(rootView, id);
      if (liveAlertView == null) {
        break missingId;
      }

      id = R.id.picto;
      ImageView picto = ViewBindings.findChildViewById(rootView, id);
      if (picto == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAlert;
      RelativeLayout relativeLayoutAlert = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAlert == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, and only
      // after all five lookups passed.
      return new PushAlertBinding((RelativeLayout) rootView, alertTextView, closeBtn, liveAlertView,
          picto, relativeLayoutAlert);
    }
    // Resolves the integer id to its resource name through the root's Resources to build the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
