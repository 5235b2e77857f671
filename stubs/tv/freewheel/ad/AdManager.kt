// Stand-in for the FreeWheel AdManager SDK (tv.freewheel, not served by the registry), seen through
// the player's own view of it (ads3.AdSessionProvider / AdSession / AdStrings). Ad services are not
// rebuilt: a session answers each ad request, on the main thread, that it completed with no ad (no slot for any
// position), so the player goes on with its content. See README "Stand-ins".
package tv.freewheel.ad

import ads3.AdEvent2
import ads3.AdPlayer
import ads3.AdSession
import ads3.AdSessionProvider
import ads3.AdStrings
import ads3.EventListener2
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import callback.AdCallback
import java.lang.reflect.Proxy
import playback.PlayerHandle

class AdManager private constructor() : AdSessionProvider {
    private var network = 0

    override fun setVersion(version: Int) { network = version }

    override fun getVersion(): Int = network

    override fun getSession(): AdSession = NoAdSession()

    /** An ad context with no ad: its keys are the names of the AdStrings getters. */
    private class NoAdSession : AdSession {
        private val listeners = mutableMapOf<String, MutableList<EventListener2>>()
        private val values = mutableMapOf<String?, Any?>()
        private val strings = Proxy.newProxyInstance(AdStrings::class.java.classLoader, arrayOf(AdStrings::class.java)) { _, method, _ ->
            method.name.removePrefix("get")
        } as AdStrings

        override fun getAdsForPosition(position: AdStrings.AdPosition?): List<AdPlayer> = emptyList()
        override fun setConfigValue(name: String?, value: Any?, scope: AdStrings.ConfigScope?) { values[name] = value }
        override fun getValue(key: String?): Any? = values[key]
        override fun getAdPlayerById(id: String?): AdPlayer? = null
        override fun getAllAds(): List<AdPlayer> = emptyList()
        override fun setActivity(activity: Activity?) {}
        override fun setCallback(callback: AdCallback?) {}
        override fun setContainer(container: FrameLayout?) {}
        override fun setPlayerState(playState: AdStrings.PlayerState?) {}
        override fun setVolume(volume: Float) {}
        override fun addEventListener(name: String?, listener: EventListener2?) {
            if (name != null && listener != null) listeners.getOrPut(name) { mutableListOf() } += listener
        }
        override fun removeEventListener(name: String?, listener: EventListener2?) {
            listeners[name]?.remove(listener)
        }

        /** The request: completed on the main thread's next turn, with success and no slot. */
        override fun startAtOffset(player: PlayerHandle?, offset: Double) {
            val data = hashMapOf<String, Any>(strings.key59 to "true")
            Handler(Looper.getMainLooper()).post {
                dispatchEvent(object : AdEvent2 {
                    override fun getType() = strings.key70
                    override fun getData() = data
                })
            }
        }

        override fun notifyLifecycle(state: AdStrings.LifecycleState?) {}
        override fun dispose() { listeners.clear() }
        override fun getStrings(): AdStrings = strings
        override fun dispatchEvent(event: AdEvent2?) {
            listeners[event?.type]?.toList()?.forEach { it.onEvent(event) }
        }
        override fun removeAd(id: String?) {}
        override fun addFriendlyObstruction(view: View?, purpose: AdStrings.CloseReason?) {}
        override fun loadExtension(className: String?) {}
    }

    companion object {
        /** The SDK's log level (Android's Log levels). */
        var logLevel = 0
            @JvmStatic set

        @JvmStatic
        fun getInstance(context: Context?): AdSessionProvider = AdManager()
    }
}
