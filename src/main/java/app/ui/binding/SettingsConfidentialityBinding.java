/*
 * Binds the confidentiality settings screen: a CoordinatorLayout root with four text rows, each
 * followed by its own separator view, plus an app bar and an included toolbar. inflate builds the
 * layout. bind checks the rows in text-then-separator pairs, then the app bar, then the toolbar,
 * which it wraps in a ToolbarBinding. Construction happens only if all ten lookups succeed;
 * otherwise the first missing id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;

public final class SettingsConfidentialityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView cgu;

  @NonNull
  public final View cguSeparator;

  @NonNull
  public final MaterialTextView consentAt;

  @NonNull
  public final View consentAtSeparator;

  @NonNull
  public final MaterialTextView consentDidomi;

  @NonNull
  public final View consentDidomiSeparator;

  @NonNull
  public final MaterialTextView licence;

  @NonNull
  public final View licenceSeparator;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Holds the nested binding, not the raw view found by the id toolbar_rootView.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Takes toolbarLayout before toolbar, while SettingsConsentAtInternetBinding takes them the
   * other way round, so the two argument lists do not line up.
   */
  public SettingsConfidentialityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView cgu, @NonNull View cguSeparator, @NonNull MaterialTextView consentAt,
      @NonNull View consentAtSeparator, @NonNull MaterialTextView consentDidomi,
      @NonNull View consentDidomiSeparator, @NonNull MaterialTextView licence,
      @NonNull View licenceSeparator, @NonNull AppBarLayout toolbarLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cgu = cgu;
    this.cguSeparator = cguSeparator;
    this.consentAt = consentAt;
    this.consentAtSeparator = consentAtSeparator;
    this.consentDidomi = consentDidomi;
    this.consentDidomiSeparator = consentDidomiSeparator;
    this.licence = licence;
    this.licenceSeparator = licenceSeparator;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsConfidentialityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, not parent, and a non-null
    // parent still supplies layout params. The root is added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings_confidentiality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsConfidentialityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cgu;
      MaterialTextView cgu = ViewBindings.findChildViewById(rootView, id);
      if (cgu == null) {
        break missingId;
      }

      id = R.id.cgu_separator;
      View cguSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cguSeparator == null) {
        break missingId;
      }

      // The id spelling consentAT differs from the field name consentAt and from the separator id
      // consent_at_separator; each must match the layout exactly.
      id = R.id.consentAT;
      MaterialTextView consentAt = ViewBindings.findChildViewById(rootView, id);
      if (consentAt == null) {
        break missingId;
      }

      id = R.id.consent_at_separator;
      View consentAtSeparator = ViewBindings.findChildViewById(rootView, id);
      if (consentAtSeparator == null) {
        break missingId;
      }

      id = R.id.consentDidomi;
      MaterialTextView consentDidomi = ViewBindings.findChildViewById(rootView, id);
      if (consentDidomi == null) {
        break missingId;
      }

      id = R.id.consent_didomi_separator;
      View consentDidomiSeparator = ViewBindings.findChildViewById(rootView, id);
      if (consentDidomiSeparator == null) {
        break missingId;
      }

      id = R.id.licence;
      MaterialTextView licence = ViewBindings.findChildViewById(rootView, id);
      if (licence == null) {
        break missingId;
      }

      id = R.id.licence_separator;
      View licenceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (licenceSeparator == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The toolbar is found by toolbar_rootView, not by R.id.toolbar as on the consent screen, so
      // the included layout must carry this id here.
      id = R.id.toolbar_rootView;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the other nine lookups have passed, so anything ToolbarBinding.bind
      // rejects is seen only once the rest of the screen is complete.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new SettingsConfidentialityBinding((CoordinatorLayout) rootView, cgu, cguSeparator,
          consentAt, consentAtSeparator, consentDidomi, consentDidomiSeparator, licence,
          licenceSeparator, toolbarLayout, binding_toolbar);
    }
    // The message names the first missing view in check order. Example: with both licence and
    // licence_separator absent, only licence is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
