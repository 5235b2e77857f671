/*
 * Dagger subcomponent for ThemeSettingsFragment: the nested Factory's create(fragment) returns the
 * injector that fills that fragment's dependencies.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.theme.ThemeSettingsFragment;

@Subcomponent
public interface ThemeSettingsFragmentInjector extends AndroidInjector<ThemeSettingsFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<ThemeSettingsFragment> {
  }
}
