package app.player2

import android.content.Context
import app.player3.Analytics

/**
 * Builds what a player reports its events to (DefaultPlayerComponents).
 */
interface PlayerComponents {
    fun createSettings(context: Context): Analytics
}
