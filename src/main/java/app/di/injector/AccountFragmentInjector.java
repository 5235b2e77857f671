package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.settings.user.AccountFragment;

/**
 * Dagger injector for AccountFragment; Factory creates one per fragment instance.
 */
public interface AccountFragmentInjector extends AndroidInjector<AccountFragment> {

  interface Factory extends AndroidInjector.Factory<AccountFragment> {
  }
}
