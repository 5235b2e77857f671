// Stand-in for the Didomi consent SDK (not served by the registry): only the members the app calls.
package io.didomi.sdk.events

class ConsentChangedEvent
class HideNoticeEvent
class NoticeClickAgreeEvent
class NoticeClickDisagreeEvent
class NoticeClickViewVendorsEvent
class PreferencesClickAgreeToAllEvent
class PreferencesClickDisagreeToAllEvent
class PreferencesClickSaveChoicesEvent
class PreferencesClickVendorSaveChoicesEvent
class PreferencesClickViewVendorsEvent
class ReadyEvent
class ShowNoticeEvent
class ShowPreferencesEvent

/** Receives the consent platform's events; each callback does nothing unless overridden. */
open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) {}
    open fun hideNotice(event: HideNoticeEvent) {}
    open fun noticeClickAgree(event: NoticeClickAgreeEvent) {}
    open fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {}
    /**
     * The stub's dialogs have no vendor or save-choice buttons, so this and the three save/view
     * callbacks below never fire, unlike in Didomi's own screens.
     */
    open fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent) {}
    open fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {}
    open fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {}
    open fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {}
    open fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {}
    open fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {}
    open fun ready(event: ReadyEvent) {}
    open fun showNotice(event: ShowNoticeEvent) {}
    open fun showPreferences(event: ShowPreferencesEvent) {}
}
