package app.di.injector;

import app.contents.ContentsFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger injector for ContentsFragment, created per instance by Factory.
 */
public interface ContentsFragmentInjector extends AndroidInjector<ContentsFragment> {

  public interface Factory extends AndroidInjector.Factory<ContentsFragment> {
  }
}
