/*
 * Wraps the contact settings layout. inflate is the only way to create the binding, and the
 * private constructor looks up the toolbar and the three contact TextViews under the root once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import fr.telrobex.apps.info.R;

/**
 * View binding of layout/fragment_contact_settings.xml: the toolbar and the three contact rows.
 */
public final class FragmentContactSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ToolbarBinding toolbarLayout;
  @NonNull
  public final TextView technicalContact;
  @NonNull
  public final TextView suggestionContact;
  @NonNull
  public final TextView advertiserContact;

  private FragmentContactSettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The toolbar's inner views are bound through a nested ToolbarBinding and are reached through
    // toolbarLayout.
    this.toolbarLayout = ToolbarBinding.bind(rootView.findViewById(R.id.toolbarLayout));
    this.technicalContact = rootView.findViewById(R.id.technicalContact);
    this.suggestionContact = rootView.findViewById(R.id.suggestionContact);
    this.advertiserContact = rootView.findViewById(R.id.advertiserContact);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout_ attributes resolve to that parent's layout
    // params, even though the root is not attached here.
    View root = inflater.inflate(R.layout.fragment_contact_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return new FragmentContactSettingsBinding((LinearLayout) root);
  }
}
