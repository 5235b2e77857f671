/*
 * Dagger subcomponent injecting ContentsFragment, built for each fragment instance by its public
 * nested Factory.
 */
package app.di.injector;

import app.contents.ContentsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ContentsFragmentInjector extends AndroidInjector<ContentsFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<ContentsFragment> {
  }
}
