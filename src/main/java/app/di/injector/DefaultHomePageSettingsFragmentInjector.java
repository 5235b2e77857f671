/*
 * Dagger subcomponent for DefaultHomePageSettingsFragment: the nested Factory's create(fragment)
 * gives an injector whose inject(fragment) supplies the fragment's dependencies.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.defaulthomepage.DefaultHomePageSettingsFragment;

@Subcomponent
public interface DefaultHomePageSettingsFragmentInjector
    extends AndroidInjector<DefaultHomePageSettingsFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<DefaultHomePageSettingsFragment> {
  }
}
