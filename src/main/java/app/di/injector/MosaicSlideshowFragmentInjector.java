package app.di.injector;

import dagger.android.AndroidInjector;
import mosaic.slideshow.MosaicSlideshowFragment;

/**
 * Injects MosaicSlideshowFragment members; Factory builds the injector for each instance.
 */
public interface MosaicSlideshowFragmentInjector extends AndroidInjector<MosaicSlideshowFragment> {

  public interface Factory extends AndroidInjector.Factory<MosaicSlideshowFragment> {
  }
}
