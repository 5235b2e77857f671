package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.radio.player.AudioPlayerControllerActivity;

/**
 * Dagger subcomponent that injects an AudioPlayerControllerActivity's members once per instance.
 */
public interface AudioPlayerControllerActivityInjector
    extends AndroidInjector<AudioPlayerControllerActivity> {

  interface Factory extends AndroidInjector.Factory<AudioPlayerControllerActivity> {
  }
}
