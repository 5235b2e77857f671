/*
 * Inflates and binds fragment_theme_settings: a CoordinatorLayout with an app bar, an included
 * toolbar wrapped in ToolbarBinding, and a RadioGroup with dark, default and light radio buttons.
 * inflate builds the tree and passes it to bind. bind looks up each child in a fixed order, hands
 * the toolbar view to ToolbarBinding.bind, and throws NullPointerException naming the first id not
 * found. getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;

import fr.telrobex.apps.info.R;

public final class ThemeSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final MaterialRadioButton themeDark;

  @NonNull
  public final MaterialRadioButton themeDefault;

  @NonNull
  public final MaterialRadioButton themeLight;

  /**
   * The radio group and its three buttons are all searched from the root, so the buttons are found
   * wherever they sit under it, not only as direct children.
   */
  @NonNull
  public final RadioGroup themeRadioGroup;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * toolbar holds the ToolbarBinding for the included view with id toolbar_rootView, not the raw
   * View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ThemeSettingsBinding(@NonNull CoordinatorLayout root,
      @NonNull MaterialRadioButton themeDark, @NonNull MaterialRadioButton themeDefault,
      @NonNull MaterialRadioButton themeLight, @NonNull RadioGroup themeRadioGroup,
      @NonNull AppBarLayout toolbarLayout, @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.themeDark = themeDark;
    this.themeDefault = themeDefault;
    this.themeLight = themeLight;
    this.themeRadioGroup = themeRadioGroup;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only shapes the layout params; attaching happens
    // below.
    View root = inflater.inflate(R.layout.fragment_theme_settings, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path after the block names the exact view that
    // was missing.
    missingId: {
      id = R.id.themeDark;
      MaterialRadioButton themeDark = ViewBindings.findChildViewById(rootView, id);
      if (themeDark == null) {
        break missingId;
      }

      id = R.id.themeDefault;
      MaterialRadioButton themeDefault = ViewBindings.findChildViewById(rootView, id);
      if (themeDefault == null) {
        break missingId;
      }

      id = R.id.themeLight;
      MaterialRadioButton themeLight = ViewBindings.findChildViewById(rootView, id);
      if (themeLight == null) {
        break missingId;
      }

      id = R.id.theme_radio_group;
      RadioGroup themeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (themeRadioGroup == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The toolbar lookup comes last, so if both toolbarLayout and toolbar_rootView are missing,
      // the message names toolbarLayout.
      id = R.id.toolbar_rootView;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind receives the found view, and its own checks run only after every other
      // child here has been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the root to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new ThemeSettingsBinding((CoordinatorLayout) rootView, themeDark, themeDefault,
          themeLight, themeRadioGroup, toolbarLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
