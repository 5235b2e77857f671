/*
 * Dagger subcomponent injecting SearchFragment, created per fragment instance through its public
 * nested Factory.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import presentation.search.SearchFragment;

@Subcomponent
public interface SearchFragmentInjector extends AndroidInjector<SearchFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<SearchFragment> {
  }
}
