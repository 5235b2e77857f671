package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.main.MainRadioBottomSheet;

/**
 * Injects MainRadioBottomSheet; the Factory creates an injector bound to one instance.
 */
public interface MainRadioBottomSheetInjector extends AndroidInjector<MainRadioBottomSheet> {

  public interface Factory extends AndroidInjector.Factory<MainRadioBottomSheet> {
  }
}
