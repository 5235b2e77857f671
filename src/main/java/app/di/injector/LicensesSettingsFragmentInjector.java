package app.di.injector;

import dagger.android.AndroidInjector;
import licenses.LicensesSettingsFragment;

/**
 * Injects LicensesSettingsFragment; its Factory creates one injector per fragment instance.
 */
public interface LicensesSettingsFragmentInjector extends AndroidInjector<LicensesSettingsFragment> {

  public interface Factory extends AndroidInjector.Factory<LicensesSettingsFragment> {
  }
}
