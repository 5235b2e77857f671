/*
 * Dagger subcomponent injecting TvFragment, built per fragment instance by its public Factory.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import tv2.TvFragment;

@Subcomponent
public interface TvFragmentInjector extends AndroidInjector<TvFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<TvFragment> {
  }
}
