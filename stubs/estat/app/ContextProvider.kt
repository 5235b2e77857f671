// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package app

import android.content.Context

/** The application context, set when the first measurement builder is made. */
object ContextProvider {
    lateinit var context: Context
}
