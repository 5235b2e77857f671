// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
// The measurement server that opens sessions is the collector stand-in on this machine (system
// property estat.collect.url): while it is unset no session opens and the events stay buffered.
package auth

import android.net.Uri
import response.AuthResponse
import response.SessionType
import java.util.UUID

/** FULL: every event is measured. */
enum class AuthMode { FULL }

class Auth {
    fun requestAuthResponse(serial: String, callback: (AuthResponse) -> Unit) {
        val base = System.getProperty("estat.collect.url")?.takeIf { it.isNotBlank() } ?: return
        val uri = Uri.parse("$base/estat")
        callback(AuthResponse(UUID.randomUUID().toString(), SessionType.GENERATED, uri,
            uri.buildUpon().appendQueryParameter("disconnected", "1").build(), AuthMode.FULL, serial))
    }
}
