package app.di.injector;

import dagger.android.AndroidInjector;
import tv2.TvFragment;

/**
 * Subcomponent contract injecting tv2.TvFragment, built through the nested Factory.
 */
public interface TvFragmentInjector extends AndroidInjector<TvFragment> {

  public interface Factory extends AndroidInjector.Factory<TvFragment> {
  }
}
