// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package model

/** Where an event comes from: a state change of the player, or the polling timers. */
enum class EventSource { STATE, POLLING }
