/*
 * Dagger subcomponent injecting ProgramListFragment; its public Factory builds the injector from
 * the fragment instance it serves.
 */
package app.di.injector;

import app.programs.ui.ProgramListFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProgramListFragmentInjector extends AndroidInjector<ProgramListFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<ProgramListFragment> {
  }
}
