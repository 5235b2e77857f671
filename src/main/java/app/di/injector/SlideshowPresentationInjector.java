/*
 * Dagger subcomponent that injects SlideshowFragment, despite the type's name; its nested Factory
 * creates it from the fragment instance it serves.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.content.slideshow.SlideshowFragment;

@Subcomponent
public interface SlideshowPresentationInjector extends AndroidInjector<SlideshowFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<SlideshowFragment> {
  }
}
