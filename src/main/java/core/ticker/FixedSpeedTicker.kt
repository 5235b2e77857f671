/*
 * Ticks at a constant speed of 1.0, so the delay between ticks is 1000 ms.
 */
package core.ticker

import app.player2.DispatcherProvider
import kotlin.coroutines.CoroutineContext

class FixedSpeedTicker(listener: TickListener, dispatchers: DispatcherProvider, coroutineContext: CoroutineContext) : AbstractTicker(listener, dispatchers, coroutineContext) {
  override val speed: Float
    get() = 1.0f
}
