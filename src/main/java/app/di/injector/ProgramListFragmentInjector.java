package app.di.injector;

import app.programs.ui.ProgramListFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent contract injecting ProgramListFragment, built through the nested Factory.
 */
public interface ProgramListFragmentInjector extends AndroidInjector<ProgramListFragment> {

  public interface Factory extends AndroidInjector.Factory<ProgramListFragment> {
  }
}
