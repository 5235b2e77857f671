package app.player.util

import android.content.Context

/** The Piano visitor id that the player's hits carry (kept by PlayerPreferences). */
object VisitorIdProvider {
    fun visitorId(context: Context): String = PlayerPreferences.getPianoVisitorId(context)
}
