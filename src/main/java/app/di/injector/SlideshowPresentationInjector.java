package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.content.slideshow.SlideshowFragment;

/**
 * Injects SlideshowFragment members; the interface name differs from the target type.
 */
public interface SlideshowPresentationInjector extends AndroidInjector<SlideshowFragment> {

  interface Factory extends AndroidInjector.Factory<SlideshowFragment> {
  }
}
