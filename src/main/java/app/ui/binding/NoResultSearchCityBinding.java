/*
 * Binds the city-search no-result layout the same way as the general no-result binding, using a
 * LinearLayout root and two required text views with the same IDs, but inflates it from its own
 * layout resource. bind throws a NullPointerException naming the first required view it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class NoResultSearchCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noResultText;

  /**
   * A second handle on the root view, kept alongside rootView and set from the same object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView retryText;

  public NoResultSearchCityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView noResultText, @NonNull LinearLayout root,
      @NonNull AppCompatTextView retryText) {
    this.rootView = rootView;
    this.noResultText = noResultText;
    this.root = root;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater only uses parent for layout parameters. addView
    // below then does the attaching, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.layout_no_result_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultSearchCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID the error names: if both text views are absent, the message
      // reports noResultForQueryText, since it is checked first.
      id = R.id.noResultForQueryText;
      AppCompatTextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.retryText;
      AppCompatTextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      return new NoResultSearchCityBinding((LinearLayout) rootView, noResultText, root, retryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
