package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.confidentiality.ConfidentialitySettingsFragment;

/**
 * Subcomponent contract that injects ConfidentialitySettingsFragment through its nested Factory.
 */
public interface ConfidentialitySettingsFragmentInjector
    extends AndroidInjector<ConfidentialitySettingsFragment> {

  interface Factory extends AndroidInjector.Factory<ConfidentialitySettingsFragment> {
  }
}
