/*
 * Dagger subcomponent injecting TvV2Fragment, built per fragment instance by its public Factory.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import tv.TvV2Fragment;

@Subcomponent
public interface TvV2FragmentInjector extends AndroidInjector<TvV2Fragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<TvV2Fragment> {
  }
}
