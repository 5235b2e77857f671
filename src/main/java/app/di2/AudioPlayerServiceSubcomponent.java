package app.di2;

import dagger.android.AndroidInjector;
import fr.telrobex.info.radioplayer.service.AudioPlayerService;

/**
 * Injects members into an AudioPlayerService. Builder creates the injector for each service
 * instance.
 */
public interface AudioPlayerServiceSubcomponent extends AndroidInjector<AudioPlayerService> {
  interface Builder extends AndroidInjector.Factory<AudioPlayerService> {

  }
}
