package app.player2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the player's coroutines run on, handed in so that tests can replace them. Default is
 * the player's own thread, the main one: the tickers' onTick and the session manager's work touch ExoPlayer.
 */
open class DispatcherProvider {
    open val Main: CoroutineDispatcher get() = Dispatchers.Main
    open val Default: CoroutineDispatcher get() = Dispatchers.Main
    open val IO: CoroutineDispatcher get() = Dispatchers.IO
}
