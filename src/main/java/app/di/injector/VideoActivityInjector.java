/*
 * Dagger subcomponent injecting VideoActivity; its public nested Factory's create(activity)
 * returns the injector for that activity.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.VideoActivity;

@Subcomponent
public interface VideoActivityInjector extends AndroidInjector<VideoActivity> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<VideoActivity> {
  }
}
