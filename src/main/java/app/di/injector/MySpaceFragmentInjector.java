/*
 * Dagger subcomponent injecting MySpaceFragment, built per fragment instance through its public
 * nested Factory.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import myspace.MySpaceFragment;

@Subcomponent
public interface MySpaceFragmentInjector extends AndroidInjector<MySpaceFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<MySpaceFragment> {
  }
}
