/*
 * Dagger subcomponent that injects MyProgramsListFragment; its public nested Factory creates it
 * from the fragment instance being injected.
 */
package app.di.injector;

import app.myspace.programs.MyProgramsListFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MyProgramsListFragmentInjector extends AndroidInjector<MyProgramsListFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<MyProgramsListFragment> {
  }
}
