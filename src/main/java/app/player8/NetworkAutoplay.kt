/*
 * Sets a player's auto-start from the stored "lectureAuto" preference combined with the current
 * network state, as judged by NetworkPolicy.
 */
package app.player8

import android.content.Context
import android.net.ConnectivityManager
import app.player6.FtvPlayer
import app.prefs2.PreferenceStore
import app.utils2.NetworkPolicy

fun FtvPlayer.applyAutoPlayPolicy(context: Context) {

    // If the stored value is null or there is no ConnectivityManager, the function returns and
    // leaves auto-start untouched.
    val rawPreference = PreferenceStore(context).readString("lectureAuto", "Jamais") ?: return
    val cm =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return

    val autoPlayEnabled = NetworkPolicy.isDownloadAllowed(cm, rawPreference)
    this.attributes.setAutoStart(autoPlayEnabled)
}
