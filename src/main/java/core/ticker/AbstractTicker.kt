package core.ticker

import app.player2.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Main runs the loop and Default runs onTick. The delay is worked out again from speed on every
 * tick, so a subclass may change it.
 */
abstract class AbstractTicker(
  private val listener: TickListener,
  private val dispatchers: DispatcherProvider,
  override val coroutineContext: CoroutineContext
) : CoroutineScope {
  private var running = false
  private var job: Job? = null
  private var tickCount: Int = 0

  protected abstract val speed: Float

  /**
   * Initiate a new reset and continue with execution.
   */
  fun restart() {
    if (running) stop()
    start()
  }

  fun start() {
    if (!running) {
      stop()
      job = launch(dispatchers.Main) {
        tick()
      }
    }
  }

  fun stop() {
    job?.cancel()
    running = false
  }

  /**
   * Repeats after each delay until the job is cancelled. tickCount is never reset, so it
   * keeps counting across restarts.
   */
  private suspend fun tick() {
    while (true) {
      withContext(dispatchers.Default) {
        listener.onTick(tickCount++)
      }
      running = true
      // Speed 2.0 waits 500 ms and speed 0.5 waits 2000 ms. Speed 0 gives Infinity, which becomes
      // Long.MAX_VALUE.
      delay((1000 / speed).toLong())
    }
  }

  interface TickListener {
    fun onTick(tickCount: Int)
  }

  companion object
}
