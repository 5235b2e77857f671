package app.di.injector;

import app.myspace.programs.MyProgramsListFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger injector for MyProgramsListFragment, created per instance by Factory.
 */
public interface MyProgramsListFragmentInjector extends AndroidInjector<MyProgramsListFragment> {

  public interface Factory extends AndroidInjector.Factory<MyProgramsListFragment> {
  }
}
