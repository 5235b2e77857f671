/*
 * Dagger subcomponent that injects LicensesSettingsFragment; the public nested Factory creates it
 * from the fragment instance being injected.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import licenses.LicensesSettingsFragment;

@Subcomponent
public interface LicensesSettingsFragmentInjector extends AndroidInjector<LicensesSettingsFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<LicensesSettingsFragment> {
  }
}
