/*
 * Dagger subcomponent injecting MainActivity; the public nested Factory's create(activity) returns
 * the injector for that activity.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.main.MainActivity;

@Subcomponent
public interface MainActivityInjector extends AndroidInjector<MainActivity> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<MainActivity> {
  }
}
