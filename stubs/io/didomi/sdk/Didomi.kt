// Stand-in for the Didomi consent SDK (not served by the registry): only the members the app calls.
// It reads the vendor and purpose ids from the local configuration asset, keeps the user's
// agree-all / disagree-all choice in SharedPreferences, shows a plain notice and preferences dialog,
// and tells the event listeners.
package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import org.json.JSONObject

class Didomi private constructor() {

    fun interface DidomiCallable {
        fun call()
    }

    private var preferences: SharedPreferences? = null
    private var vendorIds: List<String> = emptyList()
    private var purposeIds: List<String> = emptyList()
    private val listeners = mutableListOf<EventListener>()
    private val readyCallbacks = mutableListOf<DidomiCallable>()

    val isReady: Boolean
        get() = preferences != null

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        // Only the local asset is read here, so apiKey, remoteConfigurationUrl, providerId and
        // disableDidomiRemoteConfig are ignored, unlike Didomi, which can load its configuration
        // remotely; with no local path, vendorIds and purposeIds stay empty.
        val config = parameters.localConfigurationPath?.let { path ->
            JSONObject(application.assets.open(path).bufferedReader().use { it.readText() })
        }
        vendorIds = config?.optJSONArray("vendors")?.let { a -> List(a.length()) { a.getString(it) } }.orEmpty()
        purposeIds = config?.optJSONArray("purposes")?.let { a -> List(a.length()) { a.getString(it) } }.orEmpty()
        val store = application.getSharedPreferences("didomi_consent", android.content.Context.MODE_PRIVATE)
        // Ready comes after initialize returns, on the main thread, as the SDK's own does.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            preferences = store
            readyCallbacks.toList().forEach { it.call() }
            readyCallbacks.clear()
            listeners.toList().forEach { it.ready(ReadyEvent()) }
        }
    }

    fun onReady(callback: DidomiCallable) {
        if (isReady) callback.call() else readyCallbacks.add(callback)
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    /** null while the user has made no choice. */
    private val choice: Boolean?
        get() = ready().takeIf { it.contains(KEY_CHOICE) }?.getBoolean(KEY_CHOICE, false)

    private fun ready(): SharedPreferences = preferences ?: throw DidomiNotReadyException()

    /**
     * This gives true until any choice is stored; unlike Didomi, it makes no check of whether a
     * privacy regulation applies to the user.
     */
    fun shouldConsentBeCollected(): Boolean = choice == null

    val currentUserStatus: CurrentUserStatus
        get() {
            // One stored agree-all flag decides every vendor and purpose in this stub, whereas
            // Didomi keeps a separate choice for each vendor and each purpose.
            val enabled = choice ?: return CurrentUserStatus(emptyMap(), emptyMap())
            return CurrentUserStatus(
                vendorIds.associateWith { CurrentUserStatus.Status(it, enabled) },
                purposeIds.associateWith { CurrentUserStatus.Status(it, enabled) }
            )
        }

    val userStatus: UserStatus
        get() {
            val enabled = choice
            val all = purposeIds.toSet()
            return UserStatus(UserStatus.Purposes(UserStatus.Ids(
                if (enabled == true) all else emptySet(),
                if (enabled == false) all else emptySet()
            )))
        }

    fun setUserAgreeToAll(): Boolean = setChoice(true)

    fun setUserDisagreeToAll(): Boolean = setChoice(false)

    private fun setChoice(agree: Boolean): Boolean {
        val changed = choice != agree
        ready().edit().putBoolean(KEY_CHOICE, agree).apply()
        if (changed) listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()) }
        return changed
    }

    fun reset() {
        ready().edit().remove(KEY_CHOICE).apply()
    }

    /** Shows the notice when the user has not chosen yet. */
    fun setupUI(activity: FragmentActivity) {
        if (!shouldConsentBeCollected()) return
        listeners.toList().forEach { it.showNotice(ShowNoticeEvent()) }
        AlertDialog.Builder(activity)
            .setMessage("Cookies")
            .setCancelable(false)
            .setPositiveButton("Accepter") { _, _ ->
                listeners.toList().forEach { it.noticeClickAgree(NoticeClickAgreeEvent()) }
                setUserAgreeToAll()
                listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) }
            }
            .setNegativeButton("Refuser") { _, _ ->
                listeners.toList().forEach { it.noticeClickDisagree(NoticeClickDisagreeEvent()) }
                setUserDisagreeToAll()
                listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) }
            }
            .show()
    }

    fun showPreferences(activity: FragmentActivity) {
        ready()
        listeners.toList().forEach { it.showPreferences(ShowPreferencesEvent()) }
        AlertDialog.Builder(activity)
            .setMessage("Préférences")
            .setPositiveButton("Tout accepter") { _, _ ->
                listeners.toList().forEach { it.preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent()) }
                setUserAgreeToAll()
            }
            .setNegativeButton("Tout refuser") { _, _ ->
                listeners.toList().forEach { it.preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent()) }
                setUserDisagreeToAll()
            }
            .show()
    }

    companion object {
        private const val KEY_CHOICE = "agree_all"
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
