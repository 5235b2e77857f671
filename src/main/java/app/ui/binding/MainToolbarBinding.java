/*
 * Holds a toolbar and its title text view. bind looks up the title under the given root and throws
 * NullPointerException with the title's resource name if it is absent; only then does it cast the
 * root to a Toolbar. The constructor is public as well, so a caller holding both views can build
 * one directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

/**
 * Binds the main screens' toolbar (layout main_toolbar): a toolbar holding the screen's title.
 */
public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final TextView title;

  public MainToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title)));
    }
    // Because the title is checked first, a missing title is reported before a root of the wrong
    // type raises ClassCastException.
    return new MainToolbarBinding((Toolbar) rootView, title);
  }
}
