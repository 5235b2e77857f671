/*
 * Dagger subcomponent that injects LegislativeFragment; its Factory builds it from the fragment
 * instance to be injected.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import factories.LegislativeFragment;

@Subcomponent
public interface LegislativeFragmentInjector extends AndroidInjector<LegislativeFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<LegislativeFragment> {
  }
}
