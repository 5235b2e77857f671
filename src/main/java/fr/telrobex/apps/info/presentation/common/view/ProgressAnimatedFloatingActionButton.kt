/*
 * Floating action button that mirrors audio playback. While playing, it shows a looping animated
 * icon and refreshes its progress ring every 100 ms from the stored playback state; on pause or
 * stop, it hides itself and stops both. updatePlayerState is the entry point: it stores the state,
 * lets onPlayerStateChanged start or reset the visuals, then replaces any queued refresh with a
 * fresh one. All timers run on one main-looper Handler, and detaching from the window clears them.
 */
package fr.telrobex.apps.info.presentation.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.talviren.progresscirclebutton.ProgressFloatingActionButton
import fr.telrobex.apps.info.R
import playback.ProgressMapper
import app.player.state.PlaybackStateWrapper

class ProgressAnimatedFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressFloatingActionButton(context, attrs, defStyleAttr) {

    private var playerState: PlaybackStateWrapper? = null
    private var animation: AnimatedVectorDrawableCompat? = null
    /**
     * Gates rescheduling in updateProgress. It is set to true only when a playing state arrives
     * and to false by stopProgressUpdates.
     */
    private var progressActive = true
    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        // Refreshes the progress while playing and reschedules itself as long as updates are active.
        private fun updateProgress(button: ProgressAnimatedFloatingActionButton) {
            button.playerState?.playbackState?.let { playbackState ->
                val state = playbackState.state

                if (state == PlaybackStateCompat.STATE_PLAYING) {
                    val wrapper = ProgressMapper.toProgress(playbackState, button.playerState?.metadata)

                    button.setProgress(wrapper.progressWidth)
                    button.setProgressMax(wrapper.maxProgressWidth)

                    if (button.progressActive) {
                        button.scheduleProgressUpdate()
                    }
                }
            }
        }
    }

    private fun scheduleProgressUpdate(): Boolean {
        // Returns the result of postDelayed, which is false when the main looper's queue is
        // exiting.
        return handler.postDelayed({ updateProgress(this) }, 100)
    }

    private fun resetToIdle() {
        getCircleView().setImageResource(R.drawable.ic_player_audio_btn)
        visibility = GONE
        stopProgressUpdates()
        stopAnimation()
    }

    private fun stopAnimation() {
        // Callbacks are cleared before stopping, so the looping end callback no longer restarts
        // this drawable.
        animation?.clearAnimationCallbacks()
        animation?.stop()
        animation = null
    }

    fun onPlayerStateChanged(playerStateAndMetaData: PlaybackStateWrapper) {
        val state = playerStateAndMetaData.playbackState?.state

        if (state == PlaybackStateCompat.STATE_PLAYING) {
            progressActive = true
            startAnimation()
        } else if (state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_STOPPED) {
            resetToIdle()
        }
    }

    fun stopProgressUpdates() {
        // Removes every pending callback and message on the handler, not only progress refreshes,
        // since a null token matches all of them.
        handler.removeCallbacksAndMessages(null)
        progressActive = false
    }

    /**
     * Unlike stopProgressUpdates, this leaves progressActive unchanged, so the next scheduled
     * refresh can keep rescheduling itself.
     */
    fun cancelPendingUpdates() {
        handler.removeCallbacksAndMessages(null)
    }

    @Synchronized
    fun updatePlayerState(playerStateAndMetaData: PlaybackStateWrapper) {
        playerState = playerStateAndMetaData
        onPlayerStateChanged(playerStateAndMetaData)
        // A refresh is scheduled even after a pause or stop; updateProgress then finds a
        // non-playing state and does nothing further.
        cancelPendingUpdates()
        scheduleProgressUpdate()
    }

    fun startAnimation() {
        visibility = VISIBLE
        // Each playing state builds a new animation; the one it replaces stops looping.
        stopAnimation()

        animation = AnimatedVectorDrawableCompat.create(context, R.drawable.player_audio_btn_anim)

        getCircleView().setImageDrawable(animation)

        // Restarts the animation each time it ends so that it loops.
        animation?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            private fun startAnimating(button: ProgressAnimatedFloatingActionButton) {
                button.animation?.start()
            }

            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                // Restarts through post instead of inside the callback, and reads button.animation
                // when the posted block runs, so if stopAnimation has cleared the field in the
                // meantime the start does nothing.
                getCircleView().post {
                    startAnimating(this@ProgressAnimatedFloatingActionButton)
                }
            }
        })

        animation?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopProgressUpdates()
        stopAnimation()
    }
}
