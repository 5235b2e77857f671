package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.autoplay.AutoPlaySettingsFragment;

/**
 * Dagger injector for AutoPlaySettingsFragment; Factory creates one per instance.
 */
public interface AutoPlaySettingsFragmentInjector extends AndroidInjector<AutoPlaySettingsFragment> {

  interface Factory extends AndroidInjector.Factory<AutoPlaySettingsFragment> {
  }
}
