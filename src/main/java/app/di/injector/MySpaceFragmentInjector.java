package app.di.injector;

import dagger.android.AndroidInjector;
import myspace.MySpaceFragment;

/**
 * Subcomponent contract injecting MySpaceFragment, built through the nested Factory.
 */
public interface MySpaceFragmentInjector extends AndroidInjector<MySpaceFragment> {

  public interface Factory extends AndroidInjector.Factory<MySpaceFragment> {
  }
}
