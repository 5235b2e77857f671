package app.player.state

import app.player.media.StopCause

/**
 * Where the session manager stands with its media: from Initial through Scheduling (the content
 * scheduler at work) and Ready (the stream known) to Starting (playing), or Stopped, Failed, Idle.
 */
sealed class PlayerState {
    object Initial : PlayerState()
    object Idle : PlayerState()
    object Scheduling : PlayerState()
    object Ready : PlayerState()
    object Starting : PlayerState()
    object Failed : PlayerState()
    data class Stopped(val cause: StopCause) : PlayerState()

    fun isIdle(): Boolean = this == Idle
    fun isLoaded(): Boolean = this == Ready
    fun isStarted(): Boolean = this == Starting
    fun isPlaying(): Boolean = this == Starting
    fun isStopped(): Boolean = this is Stopped
    fun isFailed(): Boolean = this == Failed

    override fun toString(): String = javaClass.simpleName
}
