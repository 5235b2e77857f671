package app.di2;

import app.player5.PlayerCatalog;
import app.player7.PlayerViewModel;
import app.prefs2.PreferenceStore;
import app.player.control.PlayerEventFlowProxy;
import app.player.control.PlayerPrepareAction;
import app.radio.PlayerAudioManager;
import app.radio.RadioApiDataSource;
import app.usecase.TrackMediaUseCase;
import com.talviren.player.PlayerConnector;
import dagger.Module;
import dagger.Provides;
import fr.telrobex.apps.info.presentation.internal.Application;
import fr.telrobex.info.radioplayer.api.RFApiService;
import fr.telrobex.info.radioplayer.service.AudioPlayerService;
import javax.inject.Singleton;

/**
 * The audio player's app-wide objects: one player view model over the radio catalogue, shared by
 * the player service and by PlayerAudioManager, which the app's audio use cases go through.
 */
@Module
public final class AudioModule {
    @Provides
    @Singleton
    static PlayerCatalog playerCatalog(Application application) {
        return new PlayerCatalog(application);
    }

    @Provides
    @Singleton
    static PlayerViewModel playerViewModel(Application application, PlayerCatalog catalog) {
        return new PlayerViewModel(application, catalog);
    }

    @Provides
    @Singleton
    static PlayerAudioManager playerAudioManager(Application application, PlayerCatalog catalog,
            PlayerViewModel mediaProvider, TrackMediaUseCase trackMediaUseCase) {
        PlayerAudioManager manager = new PlayerAudioManager(application, catalog,
                new PlayerConnector(application, AudioPlayerService.class, false, null), mediaProvider,
                new RadioApiDataSource(RFApiService.Companion.create()), new PreferenceStore(application),
                trackMediaUseCase);
        // Connects to the player service, so that the screens' play requests reach it.
        manager.initialize();
        return manager;
    }

    /** The radio widget's now-playing fetch. */
    @Provides
    static PlayerPrepareAction playerPrepareAction(PlayerAudioManager manager) {
        return new PlayerPrepareAction(manager);
    }

    /** The radio widget's now-playing title and subtitle. */
    @Provides
    static PlayerEventFlowProxy playerEventFlowProxy(PlayerAudioManager manager) {
        return new PlayerEventFlowProxy(manager);
    }
}
