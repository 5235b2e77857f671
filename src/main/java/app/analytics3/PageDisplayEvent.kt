package app.analytics3

import app.util3.slugifyStringValues
import app.util3.withEntryIfNotEmpty
import tracking.PageDimension

sealed class PageDisplayEvent : TrackingEvent2("page.display") {
    /**
     * Until this is set, withUserContext returns the map unchanged and without slugifying it.
     */
    private var userProperties: PianoUserContextualProperties? = null

    fun setUserProperties(data: PianoUserContextualProperties?) {
        userProperties = data
    }

    /**
     * Ajouter les informations de l'utilisateur à [this] évent.
     *
     * C'est cette méthode qui peut être appelé depuis une sous-classe pour fusionner
     * les [userProperties] avec l'evénement.
     */
    protected fun Map<String, Any>.withUserContext(): Map<String, Any> {
        val userContext =
            userProperties?.let {
                mapOf(PageDimension.SITE.key to it.site)
                    .withEntryIfNotEmpty(PageDimension.USER_ID.key, it.userId?.replace("_", "-"))
                    .withEntryIfNotEmpty(PageDimension.VISITOR_LOGIN_STATUS.key, it.visitorLoginStatus)
            } ?: return this
        // On a key clash, this event's own entries override the user context, because the right
        // operand of + wins.
        return (userContext + this).slugifyStringValues()
    }

    protected val defaultProperties: Map<String, Any> = mapOf()

    /**
     * Base map that page properties are added to.
     */
    open fun basePageProperties(): Map<String, Any> = mapOf()

    abstract val pageMap: Map<String, Any>

    abstract val eventMap: Map<String, Any>
}
