/*
 * Dagger subcomponent injecting RadioV2Fragment, created per fragment instance by its public
 * nested Factory.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import radio2.RadioV2Fragment;

@Subcomponent
public interface RadioV2FragmentInjector extends AndroidInjector<RadioV2Fragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<RadioV2Fragment> {
  }
}
