/*
 * Dagger subcomponent that injects MainRadioBottomSheet's members; its public Factory creates it
 * from the bottom sheet instance being injected.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.main.MainRadioBottomSheet;

@Subcomponent
public interface MainRadioBottomSheetInjector extends AndroidInjector<MainRadioBottomSheet> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<MainRadioBottomSheet> {
  }
}
