// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
package com.urbanairship.push

import android.os.Bundle

/** A push as it arrives: its bundle, with the alert, title, summary and send id under their keys. */
class PushMessage(val pushBundle: Bundle) {
    val alert: String? get() = pushBundle.getString(EXTRA_ALERT)
    val title: String? get() = pushBundle.getString(EXTRA_TITLE)
    val summary: String? get() = pushBundle.getString(EXTRA_SUMMARY)
    val sendId: String? get() = pushBundle.getString(EXTRA_SEND_ID)
    val stylePayload: String? get() = pushBundle.getString(EXTRA_STYLE)

    companion object {
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
        const val EXTRA_TITLE = "com.urbanairship.title"
        const val EXTRA_SUMMARY = "com.urbanairship.summary"
        const val EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID"
        const val EXTRA_STYLE = "com.urbanairship.style"
    }
}
