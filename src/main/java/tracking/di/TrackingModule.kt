/*
 * Dagger module that provides the tracking objects. The Piano repository is a singleton. It is
 * built from the context, the Piano site id and domain in AppConfig, the in-memory Piano storage,
 * the user info repository and Firebase Analytics. Every Piano use case, including the
 * privacy-mode and opt-out ones, wraps that same instance, so all of them share one repository and
 * any state it holds. TrackersLegacy is also a singleton. The other providers build a new object
 * on each injection.
 */
package tracking.di

import analytics.PianoBuilder
import android.content.Context
import app.core.AppConfig
import com.adjust.sdk.AdjustInstance
import com.google.firebase.analytics.FirebaseAnalytics
import consent.ConsentManager
import consent.usecase.ConsentStateFlow
import consent.usecase.GetOptOutStatusUseCase
import consent.usecase.GetPrivacyModeUseCase
import consent.usecase.SetPrivacyModeUseCase
import dagger.Module
import dagger.Provides
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import javax.inject.Singleton
import pushnotification.usecase.CheckPushNotifFeatureIsEnableUseCase
import pushnotification.usecase.GetPushInAppUrlWhitelistUseCase
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import tracking.legacy.TrackersLegacy
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoRepository
import tracking.piano.PianoTrackingRepository
import tracking.usecase.TrackNotificationPageUseCase
import user.UserInfoRepository

/**
 * The tracking objects that app/di2's AppModule and the screens ask for: the Piano repository and
 * its use cases, the privacy-mode use cases, the other trackers' switch and the push use cases.
 * Context, AppConfig, FirebaseAnalytics and AdjustInstance come from AppModule.
 */
@Module
class TrackingModule {
    /**
     * Unscoped: each injection calls userLocalRepositoryFactory again and wraps the result.
     */
    @Provides
    fun userInfoRepository(context: Context): UserInfoRepository =
        UserInfoRepository(userLocalRepositoryFactory(context))

    /**
     * Singleton, so PianoBuilder is created once per component, with the site id and domain read
     * from appConfig.pianoConfig at that time.
     */
    @Provides
    @Singleton
    fun pianoRepository(
        context: Context,
        appConfig: AppConfig,
        userInfoRepository: UserInfoRepository,
        firebaseAnalytics: FirebaseAnalytics
    ): PianoRepository = PianoTrackingRepository(
        PianoBuilder(context, appConfig.pianoConfig.siteId, appConfig.pianoConfig.domain),
        PianoInMemoryStorage,
        userInfoRepository,
        firebaseAnalytics
    )

    /**
     * This and the use cases below are unscoped and cheap: each injection only wraps the singleton
     * repository.
     */
    @Provides
    fun trackEventUseCase(pianoRepository: PianoRepository) = TrackEventUseCase(pianoRepository)

    @Provides
    fun trackPageTemplateUseCase(pianoRepository: PianoRepository) = TrackPageTemplateUseCase(pianoRepository)

    @Provides
    fun trackNotificationPageUseCase(pianoRepository: PianoRepository) = TrackNotificationPageUseCase(pianoRepository)

    @Provides
    fun setPrivacyModeUseCase(pianoRepository: PianoRepository) = SetPrivacyModeUseCase(pianoRepository)

    @Provides
    fun getPrivacyModeUseCase(pianoRepository: PianoRepository) = GetPrivacyModeUseCase(pianoRepository)

    @Provides
    fun getOptOutStatusUseCase(pianoRepository: PianoRepository) = GetOptOutStatusUseCase(pianoRepository)

    @Provides
    fun consentStateFlow(consentManager: ConsentManager) = ConsentStateFlow(consentManager)

    /**
     * Singleton, so the Adjust, Chartbeat and Firebase switches all go through one instance.
     */
    @Provides
    @Singleton
    fun trackersLegacy(
        context: Context,
        appConfig: AppConfig,
        adjustInstance: AdjustInstance,
        firebaseAnalytics: FirebaseAnalytics
    ) = TrackersLegacy(context, appConfig, adjustInstance, firebaseAnalytics)

    @Provides
    fun checkPushNotifFeatureIsEnableUseCase(context: Context) = CheckPushNotifFeatureIsEnableUseCase(context)

    @Provides
    fun getPushInAppUrlWhitelistUseCase(appConfig: AppConfig) = GetPushInAppUrlWhitelistUseCase(appConfig)
}
