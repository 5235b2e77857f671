/*
 * Binds the consent settings screen: an opt-out switch, a scroll view, an app bar and an included
 * toolbar under a CoordinatorLayout root. inflate builds the layout and hands its root to bind.
 * bind checks the switch, then the scroll view, then the toolbar, which it wraps in a
 * ToolbarBinding before checking the app bar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import fr.telrobex.apps.info.R;

public final class SettingsConsentAtInternetBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwitchMaterial optOutSwitch;

  @NonNull
  public final NestedScrollView settingsList;

  /**
   * Holds the nested binding built from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Takes toolbar before toolbarLayout, unlike SettingsConfidentialityBinding, so arguments must
   * follow this order.
   */
  public SettingsConsentAtInternetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchMaterial optOutSwitch, @NonNull NestedScrollView settingsList,
      @NonNull ToolbarBinding toolbar, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.optOutSwitch = optOutSwitch;
    this.settingsList = settingsList;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsConsentAtInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root; attaching, when asked,
    // is done with addView.
    View root = inflater.inflate(R.layout.fragment_settings_consent_at_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsConsentAtInternetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optOutSwitch;
      SwitchMaterial optOutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optOutSwitch == null) {
        break missingId;
      }

      id = R.id.settingsList;
      NestedScrollView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before toolbarLayout is checked, so if ToolbarBinding.bind rejects the view, that
      // happens even when the app bar is also missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout.
      return new SettingsConsentAtInternetBinding((CoordinatorLayout) rootView, optOutSwitch,
          settingsList, binding_toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
