/*
 * Dagger subcomponent that injects ConsentSettingsFragment; the public nested Factory creates it
 * from the fragment instance being injected.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import settings.consent.ConsentSettingsFragment;

@Subcomponent
public interface ConsentSettingsFragmentInjector extends AndroidInjector<ConsentSettingsFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<ConsentSettingsFragment> {
  }
}
