/*
 * Top-level extensions that send a throwable to Crashlytics and send an event name with string
 * parameters to Firebase Analytics.
 */
package fr.telrobex.login.core.utils

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.crashlytics

/**
 * Records the throwable as a non-fatal report.
 */
fun Throwable.logException() {
    Firebase.crashlytics?.recordException(this)
}

fun String.logEvent(params: Map<String, String?>) {
    Firebase.analytics?.logEvent(this) {
        // Missing values are sent as empty strings
        for ((key, value) in params) {
            param(key, value ?: "")
        }
    }
}
