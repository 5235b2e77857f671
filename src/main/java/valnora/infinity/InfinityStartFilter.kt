/*
 * Holds requests until the session start path is seen, and stamps the last active time for each
 * processed request.
 */
package valnora.infinity

import android.content.Context
import app.filter.RequestFilter
import tracking.Request

class InfinityStartFilter(context: Context) : RequestFilter() {
    private val store: SessionStore = SharedPrefsSessionStore(context)

    // Stays busy until the session start request has been seen.
    override fun isBlocking(request: Request?): Boolean {
        // Nothing here sets busy back, and the start request itself is let through.
        if (request != null && busy && "/infinity/session/start" == request.getPath()) {
            busy = false
        }
        return busy
    }

    override fun process(request: Request) {
        store.touchLastActive()
    }

}
