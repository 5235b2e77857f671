/*
 * Dagger module that wires app-wide objects: the Application as Context and Resources, an
 * AppConfig assembled from resources and fixed settings, thread and scheduler bindings, Firebase
 * Analytics, the Consenter-backed ConsentManager, Airship push objects, an initialised Adjust
 * instance, and player and notification helpers. @Singleton providers hand out one shared instance
 * per component. The unscoped ones run again for every injection, so each such request builds a
 * fresh object.
 */
package app.di2

import airship.listener.AirshipListener
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import app.core.AppConfig
import app.core.ChartbeatConfig
import app.core.ContentDomainConfig
import app.core.DidomiConfig
import app.core.LegacyTracker
import app.core.LiveConfig
import fr.telrobex.apps.info.data.api.ServerUrls
import app.core.PianoConfig
import app.notification2.NotificationGroupCanceller
import app.player8.VideoPlayerInitializer
import app.ui.extensions.DebugLogger
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustInstance
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import consent.ConsentManager
import consent.Consenter
import consent.usecase.GetPrivacyModeUseCase
import consent.usecase.SetPrivacyModeUseCase
import dagger.Module
import dagger.Provides
import domain.executor.PostExecutionThread
import domain.executor.ThreadExecutor
import executor.DomainExecutor
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.internal.Application
import fr.telrobex.apps.info.presentation.pushnotification.AirshipAutopilot
import javax.inject.Singleton
import notifications.NotificationsApi
import presentation.main.MainViewModel
import presentation.main.ViewModelAdapter
import pushnotification.usecase.CheckPushNotifFeatureIsEnableUseCase
import pushnotification.usecase.GetPushInAppUrlWhitelistUseCase
import threading.MainSchedulerProvider
import tracking.legacy.TrackersLegacy
import tracking.piano.PianoRepository
import tracking.TrackEventUseCase
import tracking.usecase.TrackNotificationPageUseCase
import user.UserInfoRepository

@Module
class AppModule {
    @Provides
    fun provideDebugLogger(): DebugLogger {
        return DebugLogger()
    }

    /**
     * Unscoped, so the tablet resource is read and a new AppConfig is built on every injection.
     */
    @Provides
    fun provideAppConfig(context: Context): AppConfig {
        // R.bool.is_tablet can resolve differently per device configuration, and the result
        // chooses the legacy tracker id below.
        val isTablet = context.resources.getBoolean(R.bool.is_tablet)
        // Example: where is_tablet is true the legacy tracker gets 573501, otherwise 573504.
        val xitiTracker = if (isTablet) 573501 else 573504
        // isDebug ANDs applicationInfo.flags with FLAG_DEBUGGABLE, and any nonzero result means
        // debuggable. For example, flags holding that bit give true, while flags without it give 0
        // and false.
        return AppConfig(
            isTablet = isTablet,
            rootPackage = "fr.telrobex.apps.info",
            pianoConfig = PianoConfig(
                siteId = 636628,
                domain = "logs1238.xiti.com"
            ),
            liveConfig = LiveConfig(baseUrl = ServerUrls.notifier),
            contentDomainConfig = ContentDomainConfig(
                localDomain = "portal.example",
                nationalDomain = "newsroom.example"
            ),
            chartbeatConfig = ChartbeatConfig(
                accountId = "YOUR_CHARTBEAT_ACCOUNT_ID",
                accountDomain = "portal.example"
            ),
            legacyTracker = LegacyTracker(xitiSiteId = xitiTracker),
            didomiConfig = DidomiConfig(
                apiKey = "YOUR_DIDOMI_API_KEY",
                loggingEnabled = false
            ),
            isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
    }

    @Provides
    @Singleton
    fun provideContext(application: Application): Context = application

    @Provides
    @Singleton
    fun provideResources(context: Context): Resources = context.resources

    /**
     * Code asking for PostExecutionThread receives the shared MainSchedulerProvider.
     */
    @Provides
    @Singleton
    fun provideUiThread(uiThread: MainSchedulerProvider): PostExecutionThread =
        uiThread

    /**
     * Singleton, so one ViewModelAdapter wraps the MainViewModel injected at the first request.
     */
    @Provides
    @Singleton
    fun provideViewModelAdapter(viewModel: MainViewModel): ViewModelAdapter = ViewModelAdapter(viewModel)

    @Provides
    fun provideJobExecutor(jobExecutor: DomainExecutor): ThreadExecutor = jobExecutor

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(): FirebaseAnalytics = Firebase.analytics

    /**
     * Exposes Consenter as the single ConsentManager, built from the privacy-mode use cases, event
     * tracking, the legacy trackers and AppConfig.
     */
    @Provides
    @Singleton
    fun provideConsentManager(
        setPrivacyModeUseCase: SetPrivacyModeUseCase,
        getPrivacyModeUseCase: GetPrivacyModeUseCase,
        trackEventUseCase: TrackEventUseCase,
        trackersLegacy: TrackersLegacy,
        appConfig: AppConfig
    ): ConsentManager {
        return Consenter(
            setPrivacyModeUseCase,
            getPrivacyModeUseCase,
            trackEventUseCase,
            trackersLegacy,
            appConfig
        )
    }


    /**
     * One shared AirshipListener, so the autopilot below and any other injector see the same
     * listener.
     */
    @Provides
    @Singleton
    fun provideAirshipListener(
        trackNotificationPageUseCase: TrackNotificationPageUseCase,
        trackEventUseCase: TrackEventUseCase
    ): AirshipListener {
        return AirshipListener(trackNotificationPageUseCase, trackEventUseCase)
    }

    @Provides
    @Singleton
    fun provideAirshipAutopilot(
        airshipListener: AirshipListener,
        getPushInAppUrlWhitelistUseCase: GetPushInAppUrlWhitelistUseCase,
        checkPushNotifFeatureIsEnableUseCase: CheckPushNotifFeatureIsEnableUseCase
    ): AirshipAutopilot {
        return AirshipAutopilot(airshipListener, getPushInAppUrlWhitelistUseCase, checkPushNotifFeatureIsEnableUseCase)
    }

    /**
     * Takes the default Adjust instance, disables it, then initialises it with the token and the
     * production environment. The singleton scope keeps this setup to once per component.
     */
    @Provides
    @Singleton
    fun provideAdjust(context: Context): AdjustInstance {
        val token = "YOUR_ADJUST_APP_TOKEN"
        val environment: String = AdjustConfig.ENVIRONMENT_PRODUCTION

        val adjust = Adjust.getDefaultInstance()
        adjust.disable()
        val config = AdjustConfig(context, token, environment)
        adjust.initSdk(config)
        return adjust
    }

    /**
     * Unscoped, so every injection creates a new VideoPlayerInitializer over the injected context
     * and repositories.
     */
    @Provides
    fun provideVideoPlayerInitializer(
        context: Context,
        pianoRepository: PianoRepository,
        userInfoRepository: UserInfoRepository
    ): VideoPlayerInitializer =
        VideoPlayerInitializer(context, pianoRepository, userInfoRepository)

    @Provides
    fun provideNotificationGroupCanceller(): NotificationGroupCanceller {
        return NotificationGroupCanceller()
    }
}
