package app.di.injector;

import app.radio2.LiveRadioFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger injector for LiveRadioFragment, created per instance by Factory.
 */
public interface LiveRadioFragmentInjector extends AndroidInjector<LiveRadioFragment> {

  public interface Factory extends AndroidInjector.Factory<LiveRadioFragment> {
  }
}
