package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity;

/**
 * Injects ShufflePagerActivity members; the nested Factory supplies the injector.
 */
public interface ShufflePagerActivityInjector extends AndroidInjector<ShufflePagerActivity> {

  interface Factory extends AndroidInjector.Factory<ShufflePagerActivity> {
  }
}
