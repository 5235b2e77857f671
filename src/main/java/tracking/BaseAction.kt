package tracking

/**
 * Base action
 *
 * @constructor Initialize with the event type key
 * @param key
 */
sealed class BaseAction(key : String) : BaseTrackingEvent(key)
