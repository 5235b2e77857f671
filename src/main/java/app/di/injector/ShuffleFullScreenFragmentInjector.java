/*
 * Declares an AndroidInjector for ShuffleFullScreenFragment with a public nested Factory that
 * creates it from a fragment.
 */
package app.di.injector;

import app.shuffle.ShuffleFullScreenFragment;
import dagger.android.AndroidInjector;

public interface ShuffleFullScreenFragmentInjector extends AndroidInjector<ShuffleFullScreenFragment> {

  public interface Factory extends AndroidInjector.Factory<ShuffleFullScreenFragment> {
  }
}
