/*
 * Chooses the f1, f2 and f3 values for indicator hits. In opt-in visitor mode, RegisterSuccess
 * sends program, indicator and event as f1, f2 and f3, and SignInSuccess sends indicator, program
 * and event. Every other case sends the indicator as f1 with null f2 and f3.
 */
package fr.telrobex.login.core.tracking

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.VisitorMode

class IndicatorBuilder {

    /**
     * This getter re-reads the global config on each access, so a mode change takes effect on the
     * next hit.
     */
    private val isOptIn get() = LoginManager.config.visitorMode == VisitorMode.OPT_IN

    fun getF1Parameter(hit: ATInternetEvent, indicatorValue: String, program: String?): String? {
        return when {
            isOptIn && hit is ATInternetEventPage.RegisterSuccess -> program
            else -> indicatorValue
        }
    }

    fun getF2Parameter(hit: ATInternetEvent, indicatorValue: String, program: String?): String? {
        return when {
            isOptIn && hit is ATInternetEventPage.RegisterSuccess -> indicatorValue
            isOptIn && hit is ATInternetEventPage.SignInSuccess -> program
            else -> null
        }
    }

    fun getF3Parameter(hit: ATInternetEvent, event: String?): String? {
        return when {
            isOptIn && hit is ATInternetEventPage.RegisterSuccess -> event
            isOptIn && hit is ATInternetEventPage.SignInSuccess -> event
            else -> null
        }
    }
}
