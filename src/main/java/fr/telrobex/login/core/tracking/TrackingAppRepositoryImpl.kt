/*
 * Sends login tracking hits as mobile requests through AnalyticsWebService. Each request is filled
 * with the site id and visitor mode from LoginManager.config, the client id from the parent
 * repository, and level 2. There are three paths: clicks, screens or success events with optional
 * details, and screens with an indicator, where IndicatorBuilder chooses f1 to f3. The program and
 * event extras are read from shared preferences on first use and reused afterwards.
 */
package fr.telrobex.login.core.tracking

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import fr.telrobex.login.core.data.transformer.PianoMapper
import fr.telrobex.login.core.sharedpreference.SharedPreferencesManager
import tracking.piano.PianoRepository

class TrackingAppRepositoryImpl(
    private val apiService: AnalyticsWebService,
    private val indicatorBuilder: IndicatorBuilder,
    private val sharedPreferences: SharedPreferencesManager,
    userRepository: UserLocalRepository,
    trackingPianoRepository: PianoRepository,
    transformer: TrackingEventTransformer,
    pianoMapper: PianoMapper
) : TrackingRepositoryImpl(transformer, userRepository, trackingPianoRepository, pianoMapper) {

    /**
     * lazy reads the preference once per repository instance, so a value written after the first
     * indicator hit is not seen by this instance.
     */
    private val program by lazy { sharedPreferences.getString(PROGRAM_KEY) }
    private val event by lazy { sharedPreferences.getString(EVENT_KEY) }

    override suspend fun sendClickEvent(
        page: String,
        authentication: Int,
        publicId: String?,
        pageProvenance: String?
    ) {
        // publicId is sent as at and pageProvenance as stc, the same mapping used by the screen
        // hits below.
        apiService.sendMobileEventClick(
            idSite = LoginManager.config.idSite,
            idclient = this.idClient,
            click = TYPE_CLICK_ACTION,
            page = page,
            siteLevel = LEVEL_2,
            authenticated = authentication,
            at = publicId,
            consent = pageProvenance,
            visitorModeLabel = LoginManager.config.visitorMode.label,
            visitorConsent = LoginManager.config.visitorMode.visitorConsent
        )
    }

    override suspend fun sendScreenOrSuccessEvent(
        page: String,
        authentication: Int,
        publicId: String?,
        pageProvenance: String?,
        details: String?
    ) {
        when {
            // Non-empty details go out as f1. Empty ones use the overload without f1,
            // so the request carries no f1 at all.
            !details.isNullOrEmpty() -> {
                // The isNullOrEmpty check smart-casts details to a non-null String here, which the
                // f1 overload requires.
                apiService.sendMobileScreenEvent(
                    idSite = LoginManager.config.idSite,
                    idclient = this.idClient,
                    page = page,
                    siteLevel = LEVEL_2,
                    authenticated = authentication,
                    at = publicId,
                    consent = pageProvenance,
                    visitorModeLabel = LoginManager.config.visitorMode.label,
                    visitorConsent = LoginManager.config.visitorMode.visitorConsent,
                    f1 = details
                )
            }
            else -> {
                apiService.sendMobileScreenEvent(
                    idSite = LoginManager.config.idSite,
                    idclient = this.idClient,
                    page = page,
                    siteLevel = LEVEL_2,
                    authenticated = authentication,
                    at = publicId,
                    consent = pageProvenance,
                    visitorModeLabel = LoginManager.config.visitorMode.label,
                    visitorConsent = LoginManager.config.visitorMode.visitorConsent
                )
            }
        }
    }

    /**
     * The label and authentication come from the screen object itself. For example, in opt-in mode
     * a RegisterSuccess hit with indicator "x", stored program "p" and stored event "e" sends
     * f1=p, f2=x and f3=e.
     */
    override suspend fun sendScreenWithIndicator(
        screen: ATInternetEvent,
        indicator: String,
        publicId: String?,
        pageProvenance: String?
    ) {
        // program and event are used only in opt-in mode for RegisterSuccess and SignInSuccess.
        // Otherwise f1 is the indicator and f2 and f3 are null, so they are omitted. An empty
        // indicator is still sent here, as an empty f1, unlike empty details in
        // sendScreenOrSuccessEvent.
        apiService.sendMobileScreenEventWithPageIndicator(
            idSite = LoginManager.config.idSite,
            idclient = this.idClient,
            page = screen.label,
            siteLevel = LEVEL_2,
            f1 = indicatorBuilder.getF1Parameter(screen, indicator, program),
            f2 = indicatorBuilder.getF2Parameter(screen, indicator, program),
            f3 = indicatorBuilder.getF3Parameter(screen, event),
            authenticated = screen.authentication,
            at = publicId,
            consent = pageProvenance,
            visitorModeLabel = LoginManager.config.visitorMode.label,
            visitorConsent = LoginManager.config.visitorMode.visitorConsent,
        )
    }

    /**
     * These keys are public so that other code can write the extras under the same names this
     * class reads them from.
     */
    companion object {
        const val PROGRAM_KEY = "programExtra"
        const val EVENT_KEY = "eventExtra"
    }
}
