/*
 * Wraps the no-result layout: inflate builds it from its layout resource, and bind finds the one
 * required text view. The LinearLayout root is exposed twice, as rootView and as container, and
 * both are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import fr.telrobex.apps.info.R;

public final class NoResultLegislativeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noResultText;

  @NonNull
  public final LinearLayout container;

  public NoResultLegislativeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView noResultText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.noResultText = noResultText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultLegislativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root and not parent; a non-null
    // parent still supplies layout params. Attaching, when asked, is a separate addView.
    View root = inflater.inflate(R.layout.layout_no_result_legislative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultLegislativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noResultForQueryText;
      AppCompatTextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      // container is the root itself, not a child lookup, so this step cannot break out; the cast
      // still needs the root to be a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new NoResultLegislativeBinding((LinearLayout) rootView, noResultText, container);
    }
    // Reached only by a break; id is then always R.id.noResultForQueryText, the sole required
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
