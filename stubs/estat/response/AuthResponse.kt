// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package response

import android.net.Uri
import auth.AuthMode

/** PROVIDED: the measurement server gave the session; GENERATED: the tag made it itself. */
enum class SessionType { PROVIDED, GENERATED }

/** A session of the measurement server: its id (cmsvi), its mode and where its hits go. */
class AuthResponse(
    val cmsvi: String,
    val sessionType: SessionType,
    val connectedUri: Uri,
    val disconnectedUri: Uri,
    val authMode: AuthMode,
    private val serial: String,
) {
    val sessionId get() = cmsvi

    fun name() = serial

    fun mode() = "$authMode/$sessionType"
}
