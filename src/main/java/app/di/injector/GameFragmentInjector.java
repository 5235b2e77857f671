/*
 * Dagger subcomponent injecting GameFragment; its public nested Factory creates one per fragment
 * instance.
 */
package app.di.injector;

import app.myspace.games.GameFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface GameFragmentInjector extends AndroidInjector<GameFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<GameFragment> {
  }
}
