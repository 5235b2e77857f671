/*
 * Declares an AndroidInjector for FullScreenVideoFragment with a public nested Factory that
 * creates it from a fragment.
 */
package app.di.injector;

import dagger.android.AndroidInjector;
import fullscreen.FullScreenVideoFragment;

public interface FullScreenVideoFragmentInjector extends AndroidInjector<FullScreenVideoFragment> {

  public interface Factory extends AndroidInjector.Factory<FullScreenVideoFragment> {
  }
}
