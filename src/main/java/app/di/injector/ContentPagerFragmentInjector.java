package app.di.injector;

import content.pager.ContentPagerFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent contract that injects ContentPagerFragment through its nested Factory.
 */
public interface ContentPagerFragmentInjector extends AndroidInjector<ContentPagerFragment> {

  public interface Factory extends AndroidInjector.Factory<ContentPagerFragment> {
  }
}
