/*
 * Dagger subcomponent for DebugSettingsFragment: the nested Factory's create(fragment) returns the
 * injector that fills that fragment's dependencies.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.debug.DebugSettingsFragment;

@Subcomponent
public interface DebugSettingsFragmentInjector extends AndroidInjector<DebugSettingsFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<DebugSettingsFragment> {
  }
}
