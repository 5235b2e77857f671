/*
 * Dagger subcomponent that injects AutoPlaySettingsFragment; the nested Factory creates it from
 * the fragment instance it will later inject.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.autoplay.AutoPlaySettingsFragment;

@Subcomponent
public interface AutoPlaySettingsFragmentInjector extends AndroidInjector<AutoPlaySettingsFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AutoPlaySettingsFragment> {
  }
}
