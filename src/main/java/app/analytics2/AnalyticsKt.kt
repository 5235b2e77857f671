/*
 * Lazily creates one FirebaseAnalytics instance from the Firebase application context and exposes
 * it to all callers as an extension on Firebase.
 */
package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import firebase.firebaseInstance

@Volatile
private var analytics: FirebaseAnalytics? = null

private val lock = Any()

internal val Firebase.firebaseAnalytics: FirebaseAnalytics
    get() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (analytics == null) {
            synchronized(lock) {
                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(Firebase.firebaseInstance.applicationContext)
                }
            }
        }
        return analytics!!
    }
