/*
 * Dagger subcomponent for AudioPlayerControllerActivity: the nested Factory's create(activity)
 * yields an injector whose inject(activity) fills that activity's dependencies.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.radio.player.AudioPlayerControllerActivity;

@Subcomponent
public interface AudioPlayerControllerActivityInjector
    extends AndroidInjector<AudioPlayerControllerActivity> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AudioPlayerControllerActivity> {
  }
}
