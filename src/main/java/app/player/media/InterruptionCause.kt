package app.player.media

/**
 * What interrupted playback: a live stream is stopped with [stopCause], other media are paused
 * with [pauseCause].
 */
enum class InterruptionCause(private val stop: StopCause, private val pause: PauseCause) {
    AudioFocusLost(StopCause.AudioFocusLost, PauseCause.AudioFocusLost),
    TokenAlmostExpired(StopCause.TokenAlmostExpired, PauseCause.TokenAlmostExpired);

    fun stopCause(): StopCause = stop
    fun pauseCause(): PauseCause = pause
}
