package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.theme.ThemeSettingsFragment;

/**
 * Dagger injector for ThemeSettingsFragment, created per instance by Factory.
 */
public interface ThemeSettingsFragmentInjector extends AndroidInjector<ThemeSettingsFragment> {

  interface Factory extends AndroidInjector.Factory<ThemeSettingsFragment> {
  }
}
