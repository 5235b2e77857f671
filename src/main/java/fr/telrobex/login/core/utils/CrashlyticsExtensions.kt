package fr.telrobex.login.core.utils

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

fun Throwable.logException() {
    Firebase.crashlytics?.recordException(this)
}

/**
 * The receiver is the analytics event name, and each map entry becomes one string parameter.
 */
fun String.logEvent(params: Map<String, String?>) {
    Firebase.analytics?.logEvent(this) {
        // Missing values are sent as empty strings
        for ((key, value) in params) {
            param(key, value ?: "")
        }
    }
}
