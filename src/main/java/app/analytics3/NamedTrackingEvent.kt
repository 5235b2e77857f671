package app.analytics3

/**
 * A more specific tracking event that has a named event.
 */
sealed class NamedTrackingEvent(eventNameParam: String) : TrackingEvent2(eventNameParam)
