/*
 * Builds a login configuration from the given client id, Piano site id and Piano ID server and
 * installs it on LoginManager. isProd picks PROD or PREPROD. Onboarding and data confidentiality
 * terms are switched off, the app plugin id is empty, and visitor mode is EXEMPT.
 */
package fr.telrobex.info.live.login.config

import fr.telrobex.login.core.Environment
import fr.telrobex.login.core.LoginConfig
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.Product
import fr.telrobex.login.core.VisitorMode

object LoginConfigUtils {

    fun applyConfig(
        oAuth2ClientId: Int,
        pianoSiteId: Int,
        pianoIdServer: String,
        advertisingId: String,
        isProd: Boolean
    ) {
        val environment =  if (isProd) Environment.PROD else Environment.PREPROD
        val loginConfig = LoginConfig(
            oauth2ClientId = oAuth2ClientId.toString(),
            appPluginIdForFopp = "",
            enableDataConfidentialityTerms = false,
            environment = environment,
            product = Product.FRANCE_INFO,
            enableOnBoarding = false,
            visitorMode = VisitorMode.EXEMPT,
            pianoSiteID = pianoSiteId,
            pianoIdServer = pianoIdServer,
        )
        LoginManager.setConfig(loginConfig)
    }
}
