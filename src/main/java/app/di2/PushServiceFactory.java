/*
 * Connects two tracking use cases to the listener binding: get() resolves both providers and hands
 * them to the module, whose AirshipListener is the same type AirshipAutopilotFactory takes as its
 * source input.
 */
package app.di2;

import airship.listener.AirshipListener;
import tracking.usecase.TrackNotificationPageUseCase;
import tracking.TrackEventUseCase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This supplies an AirshipListener, not a push service. AppModule.provideAirshipListener builds it
 * from a TrackNotificationPageUseCase (clientProvider) and a TrackEventUseCase (configProvider).
 */
public final class PushServiceFactory implements Factory<AirshipListener> {

    public final AppModule module;

    /**
     * Named for a client but holds the notification-page tracking use case, which is passed first
     * to the module.
     */
    public final Provider<TrackNotificationPageUseCase> clientProvider;

    /**
     * Named for config but holds the event tracking use case, which is passed second.
     */
    public final Provider<TrackEventUseCase> configProvider;

    public PushServiceFactory(final AppModule module,
            final Provider<TrackNotificationPageUseCase> clientProvider,
            final Provider<TrackEventUseCase> configProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static PushServiceFactory create(final AppModule module,
            final Provider<TrackNotificationPageUseCase> clientProvider,
            final Provider<TrackEventUseCase> configProvider) {
        return new PushServiceFactory(module,clientProvider,configProvider);
    }

    /**
     * Argument order is the page tracker, then the event tracker; a null listener from the module
     * raises NullPointerException.
     */
    public static AirshipListener providePushService(final AppModule module,
            final TrackNotificationPageUseCase client, final TrackEventUseCase config) {
        return Preconditions.checkNotNullFromProvides(module.provideAirshipListener(client,config));
    }

    @Override
    public AirshipListener get() {
        return providePushService(module,clientProvider.get(),configProvider.get());
    }

}
