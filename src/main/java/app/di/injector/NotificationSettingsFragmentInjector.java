/*
 * Dagger subcomponent for NotificationSettingsFragment: the nested Factory's create(fragment)
 * returns an injector whose inject(fragment) fills the fragment's dependencies.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.notifications.NotificationSettingsFragment;

@Subcomponent
public interface NotificationSettingsFragmentInjector
    extends AndroidInjector<NotificationSettingsFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<NotificationSettingsFragment> {
  }
}
