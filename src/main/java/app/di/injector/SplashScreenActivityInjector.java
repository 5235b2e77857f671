/*
 * Dagger subcomponent that injects SplashScreenActivity's members; its nested Factory builds one
 * from the activity instance through create(activity).
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.splashscreen.SplashScreenActivity;

@Subcomponent
public interface SplashScreenActivityInjector extends AndroidInjector<SplashScreenActivity> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {
  }
}
