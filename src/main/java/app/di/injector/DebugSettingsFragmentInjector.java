package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.debug.DebugSettingsFragment;

public interface DebugSettingsFragmentInjector extends AndroidInjector<DebugSettingsFragment> {

  interface Factory extends AndroidInjector.Factory<DebugSettingsFragment> {
  }
}
