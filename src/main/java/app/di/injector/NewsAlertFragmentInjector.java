/*
 * Dagger subcomponent that injects NewsAlertFragment's members; its nested Factory builds it from
 * the fragment instance through create(fragment).
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.pushalert.NewsAlertFragment;

@Subcomponent
public interface NewsAlertFragmentInjector extends AndroidInjector<NewsAlertFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<NewsAlertFragment> {
  }
}
