package app.di2;

import airship.listener.AirshipListener;
import domain.HeadlineViewModel;
import domain.TrackEventUseCase;
import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * This supplies an AirshipListener, not a push service. AppModule.provideAirshipListener builds it
 * from a HeadlineViewModel (clientProvider) and a TrackEventUseCase (configProvider).
 */
public final class PushServiceFactory implements c_2<AirshipListener> {

    public final AppModule module;

    public final a_2<HeadlineViewModel> clientProvider;

    public final a_2<TrackEventUseCase> configProvider;

    public PushServiceFactory(final AppModule module,
            final a_2<HeadlineViewModel> clientProvider,
            final a_2<TrackEventUseCase> configProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static PushServiceFactory create(final AppModule module,
            final a_2<HeadlineViewModel> clientProvider,
            final a_2<TrackEventUseCase> configProvider) {
        return new PushServiceFactory(module,clientProvider,configProvider);
    }

    /**
     * The view model goes first and the tracking use case second.
     */
    public static AirshipListener providePushService(final AppModule module,
            final HeadlineViewModel client, final TrackEventUseCase config) {
        return e_2.e(module.provideAirshipListener(client,config));
    }

    @Override
    public AirshipListener get() {
        return providePushService(module,clientProvider.get(),configProvider.get());
    }

}
