/*
 * Binds the settings screen. Its CoordinatorLayout root holds an AppBarLayout, a nested toolbar
 * binding, a NestedScrollView, MaterialTextView rows paired with separator views, and a details
 * container and guideline that may be absent. inflate creates the tree from the settings layout
 * and hands it to bind. bind resolves every required view by ID in a fixed order and throws at the
 * first one missing, while the two optional lookups may return null and are stored as is.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;

public final class FragmentSettingsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Separators are typed as plain View, so callers get only generic View methods on them.
   */
  public final View accountSeparator;

  public final MaterialTextView appVersion;

  public final MaterialTextView autoPlay;

  public final View autoPlaySeparator;

  public final MaterialTextView confidentiality;

  public final View confidentialitySeparator;

  public final MaterialTextView contact;

  public final View contactSeparator;

  public final MaterialTextView defaultHome;

  public final View defaultHomeSeparator;

  public final MaterialTextView myAccount;

  public final View notificationsSeparator;

  public final MaterialTextView notificationsSettings;

  /**
   * Null when the inflated layout has no view with this ID. bind skips the required check for it,
   * so callers must test it before use.
   */
  public final FragmentContainerView settingsDetailsContainer;

  public final NestedScrollView settingsList;

  public final MaterialTextView theme;

  public final View themeSeparator;

  public final AppBarLayout toolbarLayout;

  /**
   * Wraps the view found under the toolbar root ID in its own binding, not the raw view.
   */
  public final ToolbarBinding toolbarRootView;

  /**
   * May be null, like settingsDetailsContainer, since bind does not require it.
   */
  public final Guideline verticalGuideline;

  /**
   * Stores the views as given without checks; bind is the path that enforces which ones are
   * present.
   */
  public FragmentSettingsBinding(CoordinatorLayout rootView,
      View accountSeparator, MaterialTextView appVersion,
      MaterialTextView autoPlay, View autoPlaySeparator,
      MaterialTextView confidentiality, View confidentialitySeparator,
      MaterialTextView contact, View contactSeparator,
      MaterialTextView defaultHome, View defaultHomeSeparator,
      MaterialTextView myAccount, View notificationsSeparator,
      MaterialTextView notificationsSettings,
      FragmentContainerView settingsDetailsContainer,
      NestedScrollView settingsList, MaterialTextView theme,
      View themeSeparator, AppBarLayout toolbarLayout,
      ToolbarBinding toolbarRootView, Guideline verticalGuideline) {
    this.rootView = rootView;
    this.accountSeparator = accountSeparator;
    this.appVersion = appVersion;
    this.autoPlay = autoPlay;
    this.autoPlaySeparator = autoPlaySeparator;
    this.confidentiality = confidentiality;
    this.confidentialitySeparator = confidentialitySeparator;
    this.contact = contact;
    this.contactSeparator = contactSeparator;
    this.defaultHome = defaultHome;
    this.defaultHomeSeparator = defaultHomeSeparator;
    this.myAccount = myAccount;
    this.notificationsSeparator = notificationsSeparator;
    this.notificationsSettings = notificationsSettings;
    this.settingsDetailsContainer = settingsDetailsContainer;
    this.settingsList = settingsList;
    this.theme = theme;
    this.themeSeparator = themeSeparator;
    this.toolbarLayout = toolbarLayout;
    this.toolbarRootView = toolbarRootView;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root with LayoutParams
    // from parent, while attachment is left to the flag. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsBinding bind(View rootView) {
    int id;
    // id is set before each required lookup so that, after a break, it names the view that was not
    // found. For example, if autoPlay is absent, the block exits right after the appVersion check
    // has passed, and id still holds R.id.autoPlay.
    missingId: {
      id = R.id.account_separator;
      View accountSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountSeparator == null) {
        break missingId;
      }

      id = R.id.appVersion;
      MaterialTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.autoPlay;
      MaterialTextView autoPlay = ViewBindings.findChildViewById(rootView, id);
      if (autoPlay == null) {
        break missingId;
      }

      id = R.id.auto_play_separator;
      View autoPlaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySeparator == null) {
        break missingId;
      }

      id = R.id.confidentiality;
      MaterialTextView confidentiality = ViewBindings.findChildViewById(rootView, id);
      if (confidentiality == null) {
        break missingId;
      }

      id = R.id.confidentiality_separator;
      View confidentialitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (confidentialitySeparator == null) {
        break missingId;
      }

      id = R.id.contact;
      MaterialTextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_separator;
      View contactSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactSeparator == null) {
        break missingId;
      }

      id = R.id.defaultHome;
      MaterialTextView defaultHome = ViewBindings.findChildViewById(rootView, id);
      if (defaultHome == null) {
        break missingId;
      }

      id = R.id.default_home_separator;
      View defaultHomeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (defaultHomeSeparator == null) {
        break missingId;
      }

      id = R.id.myAccount;
      MaterialTextView myAccount = ViewBindings.findChildViewById(rootView, id);
      if (myAccount == null) {
        break missingId;
      }

      id = R.id.notifications_separator;
      View notificationsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSeparator == null) {
        break missingId;
      }

      id = R.id.notificationsSettings;
      MaterialTextView notificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettings == null) {
        break missingId;
      }

      // Optional view, may be null
      FragmentContainerView settingsDetailsContainer = ViewBindings.findChildViewById(rootView,
          R.id.settings_details_container);

      // The optional lookup above did not touch id, so a missing settingsList reports its own ID,
      // not the container's or the previous row's.
      id = R.id.settingsList;
      NestedScrollView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.theme;
      MaterialTextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.theme_separator;
      View themeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (themeSeparator == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_rootView;
      View toolbarRootView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRootView == null) {
        break missingId;
      }
      // The nested toolbar is bound right after its root is found, which is before the guideline
      // lookup and the final construction.
      ToolbarBinding toolbarRootViewBinding = ToolbarBinding.bind(toolbarRootView);

      // Optional view, may be null
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView,
          R.id.vertical_guideline);

      // Reached only when every required lookup succeeded. The root is cast to CoordinatorLayout
      // here, so a root of another type raises ClassCastException.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, accountSeparator, appVersion,
          autoPlay, autoPlaySeparator, confidentiality, confidentialitySeparator, contact,
          contactSeparator, defaultHome, defaultHomeSeparator, myAccount, notificationsSeparator,
          notificationsSettings, settingsDetailsContainer, settingsList, theme, themeSeparator,
          toolbarLayout, toolbarRootViewBinding, verticalGuideline);
    }
    // Turns the failing ID into its full resource name for the exception message, e.g. a name
    // ending in id/theme_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
