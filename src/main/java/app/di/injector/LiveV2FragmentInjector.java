/*
 * Dagger subcomponent injecting LiveV2Fragment, built per fragment instance through its public
 * nested Factory.
 */
package app.di.injector;

import app.resources2.LiveV2Fragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LiveV2FragmentInjector extends AndroidInjector<LiveV2Fragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<LiveV2Fragment> {
  }
}
