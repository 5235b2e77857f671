package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.content.slideshow.SlideshowActivity;

/**
 * Dagger injector for SlideshowActivity; Factory creates one per activity instance.
 */
public interface SlideshowActivityInjector extends AndroidInjector<SlideshowActivity> {

  interface Factory extends AndroidInjector.Factory<SlideshowActivity> {
  }
}
