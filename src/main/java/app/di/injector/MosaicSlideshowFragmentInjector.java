/*
 * Dagger subcomponent that injects MosaicSlideshowFragment; its public Factory builds the injector
 * from the fragment instance it serves.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import mosaic.slideshow.MosaicSlideshowFragment;

@Subcomponent
public interface MosaicSlideshowFragmentInjector extends AndroidInjector<MosaicSlideshowFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<MosaicSlideshowFragment> {
  }
}
