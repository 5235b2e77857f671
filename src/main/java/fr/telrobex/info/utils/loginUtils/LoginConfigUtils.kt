/*
 * Sets up the shared LoginManager. initLoginConfig builds a production config with optional login
 * and no form pre-fill, then initialises the manager with a dark snackbar theme. applyVisitorMode
 * later rewrites the visitor mode on that same config, so it expects initLoginConfig to have run
 * first.
 */
package fr.telrobex.info.utils.loginUtils

import fr.telrobex.login.core.Environment
import fr.telrobex.login.core.LoginConfig
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.LoginTheme
import fr.telrobex.login.core.Product
import fr.telrobex.login.core.VisitorMode
import k20.VisitorModeLogin

object LoginConfigUtils {

    fun initLoginConfig(
        appId: Int,
        pianoSiteId: Int,
        pianoIdServer: String,
        advertisingId: String,
        isInDebug: Boolean
    ) {
        LoginManager.apply {
            // The config is assigned before initWith is called, and the integer app id becomes the
            // string site id.
            config = fr.telrobex.login.core.LoginConfig(
                idSite = appId.toString(),
                idClient = "",
                isMandatoryLogin = false,
                environment = Environment.PROD,
                product = Product.FRANCE_INFO,
                activePreFillForm = false,
                pianoIdSite = pianoSiteId,
                pianoDomain = pianoIdServer,
            )
            initWith(
                loginTheme = LoginTheme(isSnackBarDark = true),
            )
        }
    }

    fun applyVisitorMode(forceOptOut: Boolean? = false, visitorModeLogin: VisitorModeLogin) {
        // A true forceOptOut overrides visitorModeLogin, while false or null falls through to the
        // mapping; for example, null with EXEMPTED gives EXEMPT.
        if (forceOptOut == true) {
            LoginManager.config.visitorMode = VisitorMode.OPT_OUT
        } else {
            // Any other value leaves the current mode unchanged.
            when (visitorModeLogin) {
                VisitorModeLogin.OPT_IN -> LoginManager.config.visitorMode =
                    VisitorMode.OPT_IN

                VisitorModeLogin.OPT_OUT -> LoginManager.config.visitorMode =
                    VisitorMode.OPT_OUT

                VisitorModeLogin.EXEMPTED -> LoginManager.config.visitorMode =
                    VisitorMode.EXEMPT

                else -> Unit
            }
        }
    }
}
