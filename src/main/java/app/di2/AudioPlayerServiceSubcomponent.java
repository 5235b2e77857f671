/*
 * Dagger subcomponent that injects an AudioPlayerService's members, adding
 * AudioPlayerServiceModule's bindings to those of its parent component.
 */
package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.info.radioplayer.service.AudioPlayerService;

@Subcomponent(modules = AudioPlayerServiceModule.class)
public interface AudioPlayerServiceSubcomponent extends AndroidInjector<AudioPlayerService> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AudioPlayerService> {

  }
}
