/*
 * Dagger subcomponent for ConfidentialitySettingsFragment: the nested Factory's create(fragment)
 * returns an injector whose inject(fragment) supplies that fragment's dependencies.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.confidentiality.ConfidentialitySettingsFragment;

@Subcomponent
public interface ConfidentialitySettingsFragmentInjector
    extends AndroidInjector<ConfidentialitySettingsFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<ConfidentialitySettingsFragment> {
  }
}
