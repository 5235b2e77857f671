package app.di;

import android.content.Context;
import app.core.AppConfig;
import app.core.ChartbeatConfig;
import app.core.ContentDomainConfig;
import app.core.DidomiConfig;
import app.core.LegacyTracker;
import app.core.LiveConfig;
import app.core.PianoConfig;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustInstance;
import com.google.firebase.analytics.FirebaseAnalytics;
import consent.ConsentManager;
import consent.Consenter;
import consent.usecase.ConsentStateFlow;
import consent.usecase.GetOptOutStatusUseCase;
import consent.usecase.GetPrivacyModeUseCase;
import consent.usecase.SetPrivacyModeUseCase;
import dagger.Module;
import dagger.Provides;
import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.internal.Application;
import javax.inject.Singleton;
import pushnotification.usecase.CheckPushNotifFeatureIsEnableUseCase;
import pushnotification.usecase.GetPushInAppUrlWhitelistUseCase;
import tracking.TrackEventUseCase;
import tracking.TrackPageTemplateUseCase;
import tracking.di.TrackingModule;
import tracking.legacy.TrackersLegacy;
import tracking.piano.PianoRepository;
import tracking.usecase.TrackNotificationPageUseCase;
import user.UserInfoRepository;

/**
 * The app-wide objects of app.di2.AppModule and tracking.di.TrackingModule for the app's
 * component. Those modules are Kotlin, which Dagger's processor does not read, so this module
 * hands their objects to the graph: TrackingModule's through its methods, AppModule's built as
 * AppModule builds them while AppModule waits for MainViewModel and AirshipAutopilot.
 */
@Module
public final class AppBridgeModule {

    @Provides
    @Singleton
    static Context context(Application application) {
        return application;
    }

    @Provides
    static AppConfig appConfig(Context context) {
        boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
        return new AppConfig(
                isTablet,
                "fr.telrobex.apps.info",
                new PianoConfig(636628, "logs1238.xiti.com"),
                new LiveConfig("https://notifier.live.portal.example"),
                new ContentDomainConfig("portal.example", "newsroom.example"),
                new ChartbeatConfig("YOUR_CHARTBEAT_ACCOUNT_ID", "portal.example"),
                new LegacyTracker(isTablet ? 573501 : 573504),
                new DidomiConfig("YOUR_DIDOMI_API_KEY", false, false),
                true);
    }

    @Provides
    @Singleton
    static FirebaseAnalytics firebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    @Singleton
    static AdjustInstance adjust(Context context) {
        AdjustInstance adjust = Adjust.getDefaultInstance();
        adjust.disable();
        adjust.initSdk(new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION));
        return adjust;
    }

    @Provides
    @Singleton
    static ConsentManager consentManager(SetPrivacyModeUseCase setPrivacyModeUseCase,
            GetPrivacyModeUseCase getPrivacyModeUseCase, TrackEventUseCase trackEventUseCase,
            TrackersLegacy trackersLegacy, AppConfig appConfig) {
        return new Consenter(setPrivacyModeUseCase, getPrivacyModeUseCase, trackEventUseCase,
                trackersLegacy, appConfig);
    }

    @Provides
    static UserInfoRepository userInfoRepository(Context context) {
        return new TrackingModule().userInfoRepository(context);
    }

    @Provides
    @Singleton
    static PianoRepository pianoRepository(Context context, AppConfig appConfig,
            UserInfoRepository userInfoRepository, FirebaseAnalytics firebaseAnalytics) {
        return new TrackingModule().pianoRepository(context, appConfig, userInfoRepository, firebaseAnalytics);
    }

    @Provides
    static TrackEventUseCase trackEventUseCase(PianoRepository pianoRepository) {
        return new TrackingModule().trackEventUseCase(pianoRepository);
    }

    @Provides
    static TrackPageTemplateUseCase trackPageTemplateUseCase(PianoRepository pianoRepository) {
        return new TrackingModule().trackPageTemplateUseCase(pianoRepository);
    }

    @Provides
    static SetPrivacyModeUseCase setPrivacyModeUseCase(PianoRepository pianoRepository) {
        return new TrackingModule().setPrivacyModeUseCase(pianoRepository);
    }

    @Provides
    static GetPrivacyModeUseCase getPrivacyModeUseCase(PianoRepository pianoRepository) {
        return new TrackingModule().getPrivacyModeUseCase(pianoRepository);
    }

    @Provides
    static GetOptOutStatusUseCase getOptOutStatusUseCase(PianoRepository pianoRepository) {
        return new TrackingModule().getOptOutStatusUseCase(pianoRepository);
    }

    @Provides
    @Singleton
    static TrackersLegacy trackersLegacy(Context context, AppConfig appConfig,
            AdjustInstance adjustInstance, FirebaseAnalytics firebaseAnalytics) {
        return new TrackingModule().trackersLegacy(context, appConfig, adjustInstance, firebaseAnalytics);
    }

    @Provides
    static TrackNotificationPageUseCase trackNotificationPageUseCase(PianoRepository pianoRepository) {
        return new TrackingModule().trackNotificationPageUseCase(pianoRepository);
    }

    @Provides
    static ConsentStateFlow consentStateFlow(ConsentManager consentManager) {
        return new TrackingModule().consentStateFlow(consentManager);
    }

    @Provides
    static CheckPushNotifFeatureIsEnableUseCase checkPushNotifFeatureIsEnableUseCase(Context context) {
        return new TrackingModule().checkPushNotifFeatureIsEnableUseCase(context);
    }

    @Provides
    static GetPushInAppUrlWhitelistUseCase getPushInAppUrlWhitelistUseCase(AppConfig appConfig) {
        return new TrackingModule().getPushInAppUrlWhitelistUseCase(appConfig);
    }
}
