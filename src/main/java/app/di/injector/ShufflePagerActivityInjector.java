/*
 * Dagger subcomponent that injects ShufflePagerActivity's members; its nested Factory builds one
 * from the activity instance through create(activity).
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity;

@Subcomponent
public interface ShufflePagerActivityInjector extends AndroidInjector<ShufflePagerActivity> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<ShufflePagerActivity> {
  }
}
