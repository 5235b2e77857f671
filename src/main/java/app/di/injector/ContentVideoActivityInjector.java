/*
 * Dagger subcomponent that injects ContentVideoActivity's members; the nested Factory builds one
 * from the activity instance through create(activity).
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.content.video.ContentVideoActivity;

@Subcomponent
public interface ContentVideoActivityInjector extends AndroidInjector<ContentVideoActivity> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<ContentVideoActivity> {
  }
}
