/*
 * Opens a tracking session once. The first start marks the session state active, builds a request
 * dispatcher with the view transform and an InfinityStartFilter, stores the device id as context
 * id in shared preferences, and calls onStart on each listener. A start while already active
 * starts nothing and calls onStop on each listener instead.
 */
package valnora.infinity

import android.content.Context
import app.filter.LogSink
import config.Options
import state.SessionState
import storage.CacheStores
import tracking.RequestDispatcher

open class InfinitySession(
    private val context: Context,
    private var viewTransform: LogSink,
    infinityEventListener: InfinitySession.InfinityListener,
    val options: Options
) {
    private var tracker: RequestDispatcher? = null
    private val sessionState = SessionState()
    /**
     * Starts with the constructor's listener; the public list lets more be added.
     */
    var listeners = arrayListOf(infinityEventListener)
    var store: SessionStore? = null

    fun start(id: String?, dimensions: Map<String, String>) {
        // Goes through getSessionState so a subclass that overrides it controls the active flag.
        if (!getSessionState().isActive()) {
            getSessionState().setActive(true)
            tracker = RequestDispatcher(options).apply {
                addTransform(viewTransform)
                addTransform(InfinityStartFilter(context))
            }
            startSession(id, dimensions)
        } else {
            notifyStop(id)
        }
    }

    private fun notifyStop(id: String?) {
        listeners.forEach { listener ->
            listener.onStop(id)
        }
    }

    private fun startSession(id: String?, dimensions: Map<String, String>) {
        store = SharedPrefsSessionStore(context)
        storeContextId()
        listeners.forEach { listener ->
            listener.onStart(id, dimensions)
        }
    }

    private fun storeContextId() {
        store?.setContextId(CacheStores.getDeviceId(context))
    }

    fun getTracker(): RequestDispatcher? {
        return tracker
    }

    open fun getSessionState(): SessionState {
        return sessionState
    }

    /**
     * Null until the first start creates the store.
     */
    fun getLastActiveTime(): Long? {
        return store?.getLastActiveTime()
    }

    fun getDeviceId(): String {
        return CacheStores.getDeviceId(context)
    }

    /**
     * Only a dispatcher built by a later start picks this up.
     */
    fun setViewTransform(viewTransform: LogSink) {
        this.viewTransform = viewTransform
    }

    interface InfinityListener {
        fun onStart(id: String?, dimensions: Map<String, String>)
        fun onStop(id: String?)
    }
}
