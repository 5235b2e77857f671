package app.di.injector;

import dagger.android.AndroidInjector;
import settings.consent.ConsentSettingsFragment;

public interface ConsentSettingsFragmentInjector extends AndroidInjector<ConsentSettingsFragment> {

  public interface Factory extends AndroidInjector.Factory<ConsentSettingsFragment> {
  }
}
