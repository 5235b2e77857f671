/*
 * Fires tracking pings: as a function of PlayerState, it keeps only URL states and, for each
 * loaded-URL event, sends an HTTP GET in a coroutine on the IO dispatcher, launched in the scope
 * built from the constructor's coroutine context. Requests run independently, so several can be in
 * flight at once, and any failure is only logged.
 */
package freewheel

import android.content.Context
import app.player.util.UserAgentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.action.PlayerState
import player.action.UrlEvent
import app.player.logging.Logger
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.CoroutineContext

/**
 * Calls the tracking URLs carried by player events.
 */
class FreewheelTracker internal constructor(private val context: Context,
                                            override val coroutineContext: CoroutineContext) : CoroutineScope, Function1<PlayerState, Unit> {

  /**
   * Non-URL states are ignored, and the Boolean from handle is dropped.
   */
  override fun invoke(event: PlayerState) {
    if (event is PlayerState.UrlState) {
      event.handle()
    }
  }


  fun send(url: String) {
    launch(Dispatchers.IO) {
      var connection: HttpURLConnection? = null
      try {
        connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        // The user agent is rebuilt from the context on every request.
        connection.setRequestProperty("User-Agent", UserAgentHelper.buildUserAgent(context))
        connection.connect()
        // Opening the input stream makes the request actually complete; the body is closed unread.
        connection.inputStream.close()
      } catch (e: Exception) {
        Logger.error(TAG, "error", e)
      } finally {
        // Runs after success or failure; connection stays null when the URL cannot be parsed or
        // opened, so there is nothing to disconnect.
        connection?.disconnect()
      }
    }
  }

  fun PlayerState.UrlState.handle(): Boolean {
    return when (urlAction) {
      is UrlEvent.UrlLoaded -> {
        send(urlAction.urlEvent)
        return true
      }
    }
  }

  companion object {
    private val TAG = FreewheelTracker::class.java.simpleName
  }
}
