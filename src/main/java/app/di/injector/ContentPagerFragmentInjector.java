/*
 * Dagger subcomponent injecting ContentPagerFragment; its public Factory creates the injector from
 * the fragment instance it serves.
 */
package app.di.injector;

import content.pager.ContentPagerFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ContentPagerFragmentInjector extends AndroidInjector<ContentPagerFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<ContentPagerFragment> {
  }
}
