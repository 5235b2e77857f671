package app.di.injector;

import app.resources2.LiveV2Fragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent contract injecting LiveV2Fragment members when the fragment attaches.
 */
public interface LiveV2FragmentInjector extends AndroidInjector<LiveV2Fragment> {

  public interface Factory extends AndroidInjector.Factory<LiveV2Fragment> {
  }
}
