package tracking

import app.utils.putIfNotBlank

/**
 * A Piano event: its name (the event type key) and its properties. Subclasses give their
 * properties through toMap (clicks, pages) or toParams (screens); buildParams adds the user.
 */
abstract class BaseTrackingEvent(val name: String) {
    val description: String
        get() = toString()

    /** Properties that later events of the same page carry too. */
    open val storedParams: Map<String, Any>
        get() = emptyMap()

    open fun defaultParams(): Map<String, Any> = emptyMap()

    fun baseParams(): Map<String, Any> = defaultParams()

    open fun toParams(): Map<String, Any> = baseParams()

    open fun toMap(): Map<String, Any> = toParams()

    fun buildParams(userId: String?, userStatus: String?): Map<String, Any> =
        toMap()
            .putIfNotBlank(PageDimension.USER_ID.key, userId)
            .putIfNotBlank(PageDimension.VISITOR_LOGIN_STATUS.key, userStatus)
}
