package tracking

/**
 * Page display action
 * Base class for all the actions that can be called when displaying a page
 * @constructor Initialize with the page display event type
 */
sealed class PageDisplayAction: BaseTrackingEvent(EventType.PAGE_DISPLAY.key) {
    /**
     * Page properties
     *
     * @return empty map of params
     */
    open fun pageParams(): Map<String, Any> {
        // Default for subclasses with no page-specific properties; overriding is optional.
        return emptyMap()
    }

    override fun toMap(): Map<String, Any> = pageParams()
}
