package app.player.playback

/**
 * Receives the player's playback events (Player2.setListener).
 */
interface PlaybackListener
