package app.di2;

import app.player5.PlayerCatalog;
import app.player7.PlayerViewModel;
import dagger.Module;
import dagger.Provides;
import fr.telrobex.info.radioplayer.service.AudioPlayerService;

/**
 * What the audio player service is injected with: the player view model over the radio
 * catalogue.
 */
@Module
public final class AudioPlayerServiceModule {
    @Provides
    static PlayerViewModel mediaProvider(AudioPlayerService service) {
        return new PlayerViewModel(service, new PlayerCatalog(service));
    }
}
