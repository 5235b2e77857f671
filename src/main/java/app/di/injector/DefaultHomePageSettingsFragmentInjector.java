package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.defaulthomepage.DefaultHomePageSettingsFragment;

/**
 * Dagger injector for DefaultHomePageSettingsFragment; Factory creates one per instance.
 */
public interface DefaultHomePageSettingsFragmentInjector
    extends AndroidInjector<DefaultHomePageSettingsFragment> {

  interface Factory extends AndroidInjector.Factory<DefaultHomePageSettingsFragment> {
  }
}
