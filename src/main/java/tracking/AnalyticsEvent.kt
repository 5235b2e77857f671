package tracking

/** An event for the DMP: its name and its properties. */
data class AnalyticsEvent(val name: String, val properties: Map<String, Any>)
