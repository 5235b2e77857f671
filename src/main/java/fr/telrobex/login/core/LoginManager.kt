/*
 * Global login state: the active config, the theme in use, and optional delegates that receive
 * error and tracking events by name.
 */
package fr.telrobex.login.core

import fr.telrobex.login.core.utils.tracking.LoginTracking
import fr.telrobex.login.core.utils.tracking.LoginTrackingError

object LoginManager {

    interface Consumer {
        fun onEvent(name: String)
    }

    interface BiConsumer {
        fun onEvent(name: String, moreInfo: String)
    }

    /**
     * Must be assigned before any read, including the one TrackingPianoFactory makes, or Kotlin
     * throws an uninitialized-property exception.
     */
    lateinit var config: LoginConfig

    var errorDelegate: BiConsumer? = null
    var trackingDelegate: Consumer? = null
    var loginTheme = LoginTheme()

    fun initWith(
            errorDelegate: BiConsumer? = null,
            trackingDelegate: Consumer? = null,
            loginTheme: LoginTheme? = null,
    ) {
        // A null argument keeps the current value, so this call can set delegates but never clear
        // them.
        if (errorDelegate != null) this.errorDelegate = errorDelegate
        if (trackingDelegate != null) this.trackingDelegate = trackingDelegate
        if (loginTheme != null) this.loginTheme = loginTheme
    }

    /**
     * Drops the event silently when no delegate is registered.
     */
    fun sentErrorTracking(loginTrackingError: LoginTrackingError) {
        errorDelegate?.onEvent(loginTrackingError.name, loginTrackingError.moreInfo)
    }

    fun sentTracking(loginTracking: LoginTracking) {
        trackingDelegate?.onEvent(loginTracking.name)
    }
}
