/*
 * Dagger subcomponent that injects NotificationsFragment; its public nested Factory creates one
 * from the fragment instance being injected.
 */
package app.di.injector;

import app.notifications2.NotificationsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NotificationsFragmentInjector extends AndroidInjector<NotificationsFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<NotificationsFragment> {
  }
}
