package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.splashscreen.SplashScreenActivity;

/**
 * Subcomponent contract that injects SplashScreenActivity through its nested Factory.
 */
public interface SplashScreenActivityInjector extends AndroidInjector<SplashScreenActivity> {

  interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {
  }
}
