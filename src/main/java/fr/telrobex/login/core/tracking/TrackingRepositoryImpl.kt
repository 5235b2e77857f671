/*
 * Routes tracking calls to analytics backends. sendEvent and sendEventWithValue turn a
 * TrackingEvent into an analytics object through TrackingEventTransformer and hand it to one of
 * three abstract send methods that a subclass implements, while the Piano methods go to
 * PianoRepository. LoginManager.config supplies the mandatory-login flag and the visitor mode,
 * which decide the reported public id and client id, and it is read on each call.
 */
package fr.telrobex.login.core.tracking

import app.analytics3.LoginClickEvent
import app.analytics3.PianoUserContextualProperties
import tracking.piano.PianoRepository
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.VisitorMode
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage
import fr.telrobex.login.core.data.model.getPublicIdFormatted
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import fr.telrobex.login.core.data.transformer.PianoMapper
import kotlin.coroutines.cancellation.CancellationException

abstract class TrackingRepositoryImpl(
    private val transformer: TrackingEventTransformer,
    private val userLocalRepository: UserLocalRepository,
    private val trackingPianoRepository: PianoRepository,
    private val pianoMapper: PianoMapper,
) : TrackingRepository {

    companion object {
        const val LEVEL_2 = 41
        const val TYPE_CLICK_ACTION = "A"
    }

    /**
     * The public id is reported only when the visitor opted in; in any other mode events carry a
     * null public id.
     */
    private val publicId: String?
        get() = if (LoginManager.config.visitorMode == VisitorMode.OPT_IN) {
            userLocalRepository.getUser().getPublicIdFormatted()
        } else {
            null
        }

    override suspend fun sendEvent(
        event: TrackingEvent,
        pageProvenance: String?,
        details: String,
    ) {
        // The provenance is wrapped in a one-field JSON string, e.g. "home" becomes
        // {"page_provenance":"home"}; a null provenance stays null.
        val pageProvenanceJson =
            pageProvenance?.let { "{\"page_provenance\":\"$pageProvenance\"}" }
        // This is read before the try, so a failure in the user lookup is not caught below.
        val publicId = publicId
        val isMandatoryLogin = LoginManager.config.isMandatoryLogin
        // Any exception from the transform or the send, other than cancellation, is printed and not
        // rethrown, so a tracking failure never reaches the caller.
        try {
            // Only ATInternetClick results go to sendClickEvent; pages and success or failure
            // events take the else path, which also forwards details.
            when (val atInternetEvent = transformer.transform(event, isMandatoryLogin)) {
                is ATInternetClick -> {
                    sendClickEvent(
                        pageId = atInternetEvent.label,
                        eventCategory = atInternetEvent.authentication,
                        publicId = publicId,
                        pageProvenance = pageProvenanceJson,
                    )
                }

                else -> {
                    sendScreenOrSuccessEvent(
                        pageId = atInternetEvent.label,
                        eventCategory = atInternetEvent.authentication,
                        publicId = publicId,
                        pageProvenance = pageProvenanceJson,
                        details = details,
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun sendEventWithValue(
        event: TrackingEvent,
        value: Boolean,
        pageProvenance: String?,
    ) {
        val pageProvenanceJson =
            pageProvenance?.let { "{\"page_provenance\":\"$pageProvenance\"}" }
        // The indicator sent to the backend is "Oui" for true and "Non" for false.
        val indicator = if (value) {
            "Oui"
        } else {
            "Non"
        }
        val publicId = publicId

        // The mandatory-login flag is fixed at false here, and any result other than
        // ATInternetEventPage is dropped without sending. There is no try block, so exceptions
        // reach the caller.
        when (val atInternetEvent = transformer.transform(event, false)) {
            is ATInternetEventPage -> {
                sendScreenWithIndicator(atInternetEvent, indicator, publicId, pageProvenanceJson)
            }

            else -> {}
        }
    }

    override suspend fun sendPianoEvent(event: LoginClickEvent) {
        trackingPianoRepository.sendEvent(event)
    }

    override suspend fun sendPianoTemplatePage(page: PianoLoginTemplatePage) {
        // Unlike the publicId property, this reads the user id whatever the visitor mode.
        val publicIdFormatted = userLocalRepository.getUser().getPublicIdFormatted()
        val pianoPage = pianoMapper.mapTemplatePage(page)
        // User properties are set before sendPage so they go out with the page. visitorLoginStatus
        // is "true" when the formatted id is non-empty, and "false" for empty or null.
        pianoPage.setUserProperties(PianoUserContextualProperties(
            site = LoginManager.config.pianoIdSite,
            userId = publicIdFormatted,
            visitorLoginStatus = publicIdFormatted.isNullOrEmpty().not().toString(),
        ))
        trackingPianoRepository.sendPage(pianoPage)
    }

    /**
     * Called on a screen or success event
     */
    abstract suspend fun sendScreenOrSuccessEvent(
        pageId: String,
        eventCategory: Int,
        publicId: String?,
        pageProvenance: String?,
        details: String?,
    )

    abstract suspend fun sendClickEvent(
        pageId: String,
        eventCategory: Int,
        publicId: String?,
        pageProvenance: String?,
    )

    abstract suspend fun sendScreenWithIndicator(
        event: ATInternetEvent,
        indicator: String,
        publicId: String?,
        pageProvenance: String?,
    )

    /**
     * Subclasses report "OPT-OUT" instead of the configured client id when the visitor opted out.
     */
    val idClient: String
        get() = if (LoginManager.config.visitorMode == VisitorMode.OPT_OUT) {
            "OPT-OUT"
        } else {
            LoginManager.config.idClient
        }
}
