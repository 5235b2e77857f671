/*
 * Dagger subcomponent that injects SlideshowActivity's members; its nested Factory builds one from
 * the activity instance through create(activity).
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.content.slideshow.SlideshowActivity;

@Subcomponent
public interface SlideshowActivityInjector extends AndroidInjector<SlideshowActivity> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<SlideshowActivity> {
  }
}
