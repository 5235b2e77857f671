package app.di.injector;

import dagger.android.AndroidInjector;
import headline.HeadlineV2Fragment;

/**
 * Subcomponent contract injecting HeadlineV2Fragment, built through the nested Factory.
 */
public interface HeadlineV2FragmentInjector extends AndroidInjector<HeadlineV2Fragment> {

  public interface Factory extends AndroidInjector.Factory<HeadlineV2Fragment> {
  }
}
