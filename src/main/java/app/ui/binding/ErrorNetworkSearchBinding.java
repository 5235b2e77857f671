/*
 * Binds the search network-error layout. bind() treats the root itself as the container and looks
 * up only the retry button. inflate() builds the layout and optionally adds it to a parent before
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class ErrorNetworkSearchBinding implements ViewBinding {

  public final LinearLayout root;

  /**
   * Refers to the same LinearLayout object as root.
   */
  public final LinearLayout container;

  public final AppCompatButton retryButton;

  public ErrorNetworkSearchBinding(LinearLayout root, LinearLayout container,
      AppCompatButton retryButton) {
    this.root = root;
    this.container = container;
    this.retryButton = retryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }


  public static ErrorNetworkSearchBinding bind(View view) {
    int missingId;
    missingId: {
      // The container is the root view, not a child; findChildViewById skips the root itself, so
      // the view is cast directly. A root of another class throws ClassCastException before the
      // retry button is searched.
      LinearLayout container = (LinearLayout) view;
      int retryButtonId = R.id.retryButton;
      AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(view, retryButtonId);
      if (retryButton == null) {
        missingId = retryButtonId;
        break missingId;
      }
      return new ErrorNetworkSearchBinding((LinearLayout) view, container, retryButton);
    }
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  /**
   * With attachToRoot true, root must be non-null for addView; bind() then runs on the inflated
   * view whether or not it was attached.
   */
  public static ErrorNetworkSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.error_network_search, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

}
