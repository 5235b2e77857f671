/*
 * Sends periodic polling hits while playback runs. onEvent records the latest state, starts a set
 * of java.util.Timer objects on PLAY and cancels them all on STOP. Each timer calls sendPollingHit
 * on its own timer thread, which reads the shared state field and sends a PlayerEvent through the
 * session manager only when tracking is enabled.
 */
package listener

import android.util.Log
import model.EventSource
import app.playback.StreamingType
import measurement.PlaybackState
import hit.PlayerEvent
import app.streamtag.UserInfoProvider
import app.tracking.session.SessionManager2
import java.util.Timer
import java.util.TimerTask

class PollingBehavior(
    private val sessionManager: SessionManager2,
    private val userInfoProvider: UserInfoProvider
) : Callback2 {
  private var state = PlaybackState.STOP
  private var timers = ArrayList<Timer>()

  override fun onEvent(eventState: PlaybackState) {
    state = eventState
    // The isEmpty check keeps a repeated PLAY from stacking a second set of timers; PAUSE and
    // other states leave the timers running, so later hits carry that state.
    if (eventState == PlaybackState.PLAY && timers.isEmpty()) {
      Log.i("POLLING_BEHAV", "POLLING notifyEvent case 1")
      startPolling()
    }
    if (eventState == PlaybackState.STOP && !timers.isEmpty()) {
      Log.i("POLLING_BEHAV", "POLLING notifyEvent case 2")
      stopPolling()
    }
  }

  /**
   * Each call creates its own Timer thread. With repeat, the task first runs after delay and then
   * every delay ms at a fixed rate; without it, the task runs once.
   */
  fun startTimer(
    delay: Long,
    repeat: Boolean = false
  ): Timer {
    val task = object : TimerTask() {
      override fun run() {
        sendPollingHit()
      }
    }
    val timer = Timer()
    if (repeat) timer.scheduleAtFixedRate(
        task,
        delay,
        delay
    )
    else timer.schedule(
        task,
        delay
    )
    return timer
  }

  fun sendPollingHit() {
    Log.d("POLLING_BEHAV", "SEND POLLING HIT")
    if (sessionManager.environmentDataProvider.isTrackingEnabled()) {
      // Live and timeshifting streams always report segment index 0; other types ask the provider
      // and fall back to 0 when it has no index function.
      if (StreamingType.LIVE == userInfoProvider.streamingType || StreamingType.LIVE_TIMESHIFTING == userInfoProvider.streamingType) {
        sessionManager.sendEvent(
            PlayerEvent(
                0,
                userInfoProvider.segmentCount?.invoke(),
                state,
                eventSource = EventSource.POLLING
            )
        )
      } else {
        sessionManager.sendEvent(
            PlayerEvent(
                userInfoProvider.segmentIndex?.invoke() ?: 0,
                userInfoProvider.segmentCount?.invoke(),
                state,
                eventSource = EventSource.POLLING
            )
        )
      }
    }
  }

  // Hits after 10 s, 20 s and 40 s, then every 60 s.
  fun startPolling() {
    Log.d("POLLING_BEHAV", "Start polling")
    timers.add(startTimer(10000))
    timers.add(startTimer(20000))
    timers.add(startTimer(40000))
    timers.add(startTimer(60000, true))
  }

  fun stopPolling() {
    Log.d("POLLING_BEHAV", "Stop polling")
    for (timer in timers) {
      timer.cancel()
      timer.purge()
    }
    // Emptying the list lets the next PLAY start a new set of timers.
    timers.clear()
  }

  companion object {
  }
}
