/*
 * Dagger subcomponent injecting SettingsFragment; its public Factory builds one bound to the given
 * fragment.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import settings.SettingsFragment;

@Subcomponent
public interface SettingsFragmentInjector extends AndroidInjector<SettingsFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<SettingsFragment> {
  }
}
