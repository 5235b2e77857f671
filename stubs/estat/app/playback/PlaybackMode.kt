// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package app.playback

/** MANUAL: the player reports its states; AUTOMATIC: probes read them from the player. */
enum class PlaybackMode { MANUAL, AUTOMATIC }
