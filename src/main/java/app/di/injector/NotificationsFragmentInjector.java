package app.di.injector;

import app.notifications2.NotificationsFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger injector for NotificationsFragment, created per instance by Factory.
 */
public interface NotificationsFragmentInjector extends AndroidInjector<NotificationsFragment> {

  public interface Factory extends AndroidInjector.Factory<NotificationsFragment> {
  }
}
