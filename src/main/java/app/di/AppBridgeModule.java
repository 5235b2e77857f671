/*
 * Builds each app-wide dependency by passing its inputs either to a static factory call on one
 * shared AppModule or to a method of a newly made TrackingModule. Methods marked @Singleton run
 * once per component. The others, including appConfig, jobExecutor, userInfoRepository,
 * videoPlayerInitializer and every use case, run again on each injection. Inputs flow from
 * Application to Context, and from there to Resources, AppConfig, AdjustInstance and the tracking
 * objects. PianoRepository feeds the use cases, which feed ConsentManager together with
 * TrackersLegacy, while AirshipListener and the two push use cases feed AirshipAutopilot.
 */
package app.di;

import airship.listener.AirshipListener;
import android.content.Context;
import android.content.res.Resources;
import app.core.AppConfig;
import app.di2.AdjustInstanceFactory;
import app.di2.AirshipAutopilotFactory;
import app.di2.AppModule;
import app.di2.ConfigRepositoryFactory;
import app.di2.ContextBoundFactory;
import app.di2.ContextFactory;
import app.di2.FirebaseAnalyticsFactory;
import app.di2.PreferencesFactory;
import app.di2.PresenterFactory;
import app.di2.PushServiceFactory;
import app.di2.RepositoryFactory;
import app.di2.ResourcesFactory;
import app.di2.ServiceFactory;
import app.notification2.NotificationGroupCanceller;
import app.player8.VideoPlayerInitializer;
import com.adjust.sdk.AdjustInstance;
import com.google.firebase.analytics.FirebaseAnalytics;
import consent.ConsentManager;
import consent.usecase.ConsentStateFlow;
import consent.usecase.GetOptOutStatusUseCase;
import consent.usecase.GetPrivacyModeUseCase;
import consent.usecase.SetPrivacyModeUseCase;
import dagger.Module;
import dagger.Provides;
import domain.executor.PostExecutionThread;
import domain.executor.ThreadExecutor;
import executor.DomainExecutor;
import fr.telrobex.apps.info.presentation.internal.Application;
import fr.telrobex.apps.info.presentation.pushnotification.AirshipAutopilot;
import javax.inject.Singleton;
import pushnotification.usecase.CheckPushNotifFeatureIsEnableUseCase;
import pushnotification.usecase.GetPushInAppUrlWhitelistUseCase;
import threading.MainSchedulerProvider;
import tracking.TrackEventUseCase;
import tracking.TrackPageTemplateUseCase;
import tracking.di.TrackingModule;
import tracking.legacy.TrackersLegacy;
import tracking.piano.PianoRepository;
import tracking.usecase.TrackNotificationPageUseCase;
import user.UserInfoRepository;

/**
 * The app-wide objects of app.di2.AppModule and tracking.di.TrackingModule for the app's
 * component. Those modules are Kotlin, whose factories Dagger's processor does not generate, so
 * this module hands their objects to the graph: AppModule's through the first commit's factories
 * of app/di2, TrackingModule's through its methods.
 */
@Module
public final class AppBridgeModule {

    /**
     * One AppModule, created when this class loads, is passed to every factory call below. Any
     * state it holds is therefore shared by all the objects built from it.
     */
    private static final AppModule APP_MODULE = new AppModule();

    @Provides
    @Singleton
    static Context context(Application application) {
        // Every provider below that takes a Context receives this single instance, derived from
        // the Application.
        return ContextFactory.provideContext(APP_MODULE, application);
    }

    @Provides
    @Singleton
    static Resources resources(Context context) {
        return ResourcesFactory.provideResources(APP_MODULE, context);
    }

    @Provides
    static AppConfig appConfig(Context context) {
        // Unscoped, so each injection of AppConfig calls providePreferences again. PianoRepository
        // and TrackersLegacy each read it when they are first built.
        return PreferencesFactory.providePreferences(APP_MODULE, context);
    }

    @Provides
    @Singleton
    static PostExecutionThread uiThread(MainSchedulerProvider mainSchedulerProvider) {
        // The PostExecutionThread is built here from the main scheduler provider, and @Singleton
        // keeps one for the component.
        return ConfigRepositoryFactory.proxyProvide(APP_MODULE, mainSchedulerProvider);
    }

    @Provides
    static ThreadExecutor jobExecutor(DomainExecutor domainExecutor) {
        // Unscoped, so each ThreadExecutor injection goes through the factory again with the
        // DomainExecutor that Dagger supplies.
        return RepositoryFactory.proxyProvide(APP_MODULE, domainExecutor);
    }

    @Provides
    @Singleton
    static FirebaseAnalytics firebaseAnalytics() {
        return FirebaseAnalyticsFactory.provideFirebaseAnalytics(APP_MODULE);
    }

    @Provides
    @Singleton
    static AdjustInstance adjust(Context context) {
        return AdjustInstanceFactory.provideAdjustInstance(APP_MODULE, context);
    }

    @Provides
    @Singleton
    static ConsentManager consentManager(SetPrivacyModeUseCase setPrivacyModeUseCase,
            GetPrivacyModeUseCase getPrivacyModeUseCase, TrackEventUseCase trackEventUseCase,
            TrackersLegacy trackersLegacy, AppConfig appConfig) {
        // Building ConsentManager also builds TrackersLegacy and PianoRepository, because its use
        // cases and trackers depend on them. The first injection of the manager therefore creates
        // most of the tracking graph.
        return PresenterFactory.providePresenter(APP_MODULE, setPrivacyModeUseCase, getPrivacyModeUseCase,
                trackEventUseCase, trackersLegacy, appConfig);
    }

    @Provides
    @Singleton
    static AirshipListener airshipListener(TrackNotificationPageUseCase trackNotificationPageUseCase,
            TrackEventUseCase trackEventUseCase) {
        return PushServiceFactory.providePushService(APP_MODULE, trackNotificationPageUseCase, trackEventUseCase);
    }

    @Provides
    @Singleton
    static AirshipAutopilot airshipAutopilot(AirshipListener airshipListener,
            GetPushInAppUrlWhitelistUseCase getPushInAppUrlWhitelistUseCase,
            CheckPushNotifFeatureIsEnableUseCase checkPushNotifFeatureIsEnableUseCase) {
        // Receives the AirshipListener singleton, so the autopilot and every other injector of the
        // listener share one listener.
        return AirshipAutopilotFactory.provideAirshipAutopilot(APP_MODULE, airshipListener,
                getPushInAppUrlWhitelistUseCase, checkPushNotifFeatureIsEnableUseCase);
    }

    @Provides
    static NotificationGroupCanceller notificationGroupCanceller() {
        // Takes no input and is unscoped, so each injection asks ServiceFactory again.
        return ServiceFactory.provideService(APP_MODULE);
    }

    @Provides
    static UserInfoRepository userInfoRepository(Context context) {
        // Each injection creates a new TrackingModule and calls userInfoRepository on it.
        // PianoRepository and VideoPlayerInitializer therefore each receive the result of their
        // own call.
        return new TrackingModule().userInfoRepository(context);
    }

    @Provides
    @Singleton
    static PianoRepository pianoRepository(Context context, AppConfig appConfig,
            UserInfoRepository userInfoRepository, FirebaseAnalytics firebaseAnalytics) {
        // Singleton: every tracking use case below wraps this one PianoRepository, even though the
        // use cases themselves are rebuilt on each injection.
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
        // Both privacy use cases take the same PianoRepository, so ConsentManager's set and get
        // act on one repository.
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
        // Singleton, built from the Context, AdjustInstance and FirebaseAnalytics singletons plus
        // an AppConfig fetched at that moment.
        return new TrackingModule().trackersLegacy(context, appConfig, adjustInstance, firebaseAnalytics);
    }

    @Provides
    static TrackNotificationPageUseCase trackNotificationPageUseCase(PianoRepository pianoRepository) {
        return new TrackingModule().trackNotificationPageUseCase(pianoRepository);
    }

    @Provides
    static ConsentStateFlow consentStateFlow(ConsentManager consentManager) {
        // Unscoped, but always derived from the one ConsentManager, so every injector reads
        // consent state from the same manager.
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

    @Provides
    static VideoPlayerInitializer videoPlayerInitializer(Context context, PianoRepository pianoRepository,
            UserInfoRepository userInfoRepository) {
        // Unscoped: each injection builds a new VideoPlayerInitializer through
        // ContextBoundFactory, using the shared PianoRepository and a freshly provided
        // UserInfoRepository.
        return ContextBoundFactory.proxyProvide(APP_MODULE, context, pianoRepository, userInfoRepository);
    }
}
