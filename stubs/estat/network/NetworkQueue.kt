// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package network

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache

/** The one Volley request queue that the hits go through (hits are not cached). */
class NetworkQueue private constructor() {
    private val requestQueue by lazy { RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() } }

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        val instance by lazy { NetworkQueue() }
    }
}
