package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.pushalert.NewsAlertFragment;

/**
 * Injects NewsAlertFragment members; the nested Factory supplies the injector.
 */
public interface NewsAlertFragmentInjector extends AndroidInjector<NewsAlertFragment> {

  interface Factory extends AndroidInjector.Factory<NewsAlertFragment> {
  }
}
