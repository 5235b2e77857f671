package app.di.injector;

import dagger.android.AndroidInjector;
import settings.SettingsFragment;

/**
 * Dagger injector for SettingsFragment, created per instance by Factory.
 */
public interface SettingsFragmentInjector extends AndroidInjector<SettingsFragment> {

  public interface Factory extends AndroidInjector.Factory<SettingsFragment> {
  }
}
