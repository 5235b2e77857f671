/*
 * Dagger subcomponent injecting HeadlineV2Fragment; its public Factory builds the injector from
 * the fragment instance it serves.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import headline.HeadlineV2Fragment;

@Subcomponent
public interface HeadlineV2FragmentInjector extends AndroidInjector<HeadlineV2Fragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<HeadlineV2Fragment> {
  }
}
