/*
 * The speed can be set at any time, and each delay, 1000 / speed ms, reads the current value.
 */
package core.ticker

import app.player2.DispatcherProvider
import kotlin.coroutines.CoroutineContext

class VariableSpeedTicker(listener: TickListener, dispatchers: DispatcherProvider, coroutineContext: CoroutineContext) : AbstractTicker(listener, dispatchers, coroutineContext) {
  public override var speed: Float = 1.0f
}
