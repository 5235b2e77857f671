package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.notifications.NotificationSettingsFragment;

/**
 * Injects NotificationSettingsFragment members; the nested Factory builds the injector.
 */
public interface NotificationSettingsFragmentInjector
    extends AndroidInjector<NotificationSettingsFragment> {

  interface Factory extends AndroidInjector.Factory<NotificationSettingsFragment> {
  }
}
