/*
 * Dagger subcomponent that injects AccountFragment's members; its Factory builds one injector per
 * fragment instance through create(instance).
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.user.AccountFragment;

@Subcomponent
public interface AccountFragmentInjector extends AndroidInjector<AccountFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AccountFragment> {
  }
}
