// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls.
package measurement

/** The playback states that a streaming session measures. */
enum class PlaybackState { PLAY, PAUSE, STOP }
