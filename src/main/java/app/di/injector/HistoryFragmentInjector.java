/*
 * Dagger subcomponent injecting HistoryFragment, created per fragment instance through its public
 * nested Factory.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import history2.HistoryFragment;

@Subcomponent
public interface HistoryFragmentInjector extends AndroidInjector<HistoryFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<HistoryFragment> {
  }
}
