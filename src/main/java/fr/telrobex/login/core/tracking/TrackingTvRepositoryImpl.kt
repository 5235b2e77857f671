/*
 * Sends tracking for TV builds by implementing the three abstract send methods as calls on
 * AnalyticsWebService. Each call adds the idClient chosen by the base class, the configured idSite
 * and two fields taken from the visitor mode, all read from LoginManager.config at call time. The
 * page or event label comes from the caller.
 */
package fr.telrobex.login.core.tracking

import app.tracking.BorderStrokes
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import fr.telrobex.login.core.data.transformer.PianoMapper

/**
 * Everything except apiService is passed up to TrackingRepositoryImpl.
 */
class TrackingTvRepositoryImpl(
    private val apiService: AnalyticsWebService,
    userLocalRepository: UserLocalRepository,
    trackingPianoRepository: BorderStrokes,
    transformer: TrackingEventTransformer,
    pianoMapper: PianoMapper,
) : TrackingRepositoryImpl(
    transformer,
    userLocalRepository,
    trackingPianoRepository,
    pianoMapper,
) {
    override suspend fun sendClickEvent(
        pageId: String,
        eventCategory: Int,
        publicId: String?,
        pageProvenance: String?,
    ) {
        // The click label goes out as eventName, with TYPE_CLICK_ACTION as actionName.
        apiService.sendTVEventClick(
            idClient = idClient,
            idSite = LoginManager.config.idSite,
            actionName = TYPE_CLICK_ACTION,
            eventName = pageId,
            publicId = publicId,
            pageProvenance = pageProvenance,
            visitorConsentMode = LoginManager.config.visitorMode.label,
            clientBuild = LoginManager.config.visitorMode.visitorConsent,
        )
    }

    override suspend fun sendScreenOrSuccessEvent(
        pageId: String,
        eventCategory: Int,
        publicId: String?,
        pageProvenance: String?,
        details: String?,
    ) {
        // Both screens and success or failure events reach this one endpoint, with pageId sent as
        // pageName.
        apiService.sendTVScreenEvent(
            pageName = pageId,
            idClient = idClient,
            idSite = LoginManager.config.idSite,
            publicId = publicId,
            pageProvenance = pageProvenance,
            visitorConsentMode = LoginManager.config.visitorMode.label,
            clientBuild = LoginManager.config.visitorMode.visitorConsent,
        )
    }

    override suspend fun sendScreenWithIndicator(
        event: ATInternetEvent,
        indicator: String,
        publicId: String?,
        pageProvenance: String?,
    ) {
        // This is the same as the screen call but adds pageIndicator, which sendEventWithValue
        // sets to "Oui" or "Non".
        apiService.sendTVScreenEventWithPageIndicator(
            pageName = event.label,
            idClient = idClient,
            idSite = LoginManager.config.idSite,
            publicId = publicId,
            pageIndicator = indicator,
            pageProvenance = pageProvenance,
            visitorConsentMode = LoginManager.config.visitorMode.label,
            clientBuild = LoginManager.config.visitorMode.visitorConsent,
        )
    }
}
