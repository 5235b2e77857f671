/*
 * Declares an AndroidInjector for DeepLinkActivity with a nested Factory whose create(activity)
 * returns that injector.
 */
package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.deeplink.DeepLinkActivity;

public interface DeepLinkActivityInjector extends AndroidInjector<DeepLinkActivity> {

  interface Factory extends AndroidInjector.Factory<DeepLinkActivity> {
  }
}
