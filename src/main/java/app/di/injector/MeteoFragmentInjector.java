/*
 * Dagger subcomponent injecting MeteoFragment, created per fragment instance through its public
 * nested Factory.
 */
package app.di.injector;

import app.factory.component.MeteoFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MeteoFragmentInjector extends AndroidInjector<MeteoFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<MeteoFragment> {
  }
}
