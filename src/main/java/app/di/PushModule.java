package app.di;

import airship.listener.AirshipListener;
import dagger.Module;
import dagger.Provides;
import fr.telrobex.apps.info.presentation.pushnotification.AirshipAutopilot;
import javax.inject.Singleton;
import pushnotification.usecase.CheckPushNotifFeatureIsEnableUseCase;
import pushnotification.usecase.GetPushInAppUrlWhitelistUseCase;
import tracking.TrackEventUseCase;
import tracking.usecase.TrackNotificationPageUseCase;

/**
 * Push: AppModule's Airship listener and autopilot, for the component (the Dagger compiler sees
 * Java modules only); the Application sets Airship up with the autopilot.
 */
@Module
public final class PushModule {

    @Provides
    @Singleton
    static AirshipListener airshipListener(TrackNotificationPageUseCase trackNotificationPageUseCase,
            TrackEventUseCase trackEventUseCase) {
        return new AirshipListener(trackNotificationPageUseCase, trackEventUseCase);
    }

    @Provides
    @Singleton
    static AirshipAutopilot airshipAutopilot(AirshipListener airshipListener,
            GetPushInAppUrlWhitelistUseCase getPushInAppUrlWhitelistUseCase,
            CheckPushNotifFeatureIsEnableUseCase checkPushNotifFeatureIsEnableUseCase) {
        return new AirshipAutopilot(airshipListener, getPushInAppUrlWhitelistUseCase,
                checkPushNotifFeatureIsEnableUseCase);
    }
}
