package app.playback

import fr.telrobex.player.webservice.service.gateway.K7WebService

/**
 * Where the Widevine licences of DRM streams are asked for: the gateway's licence endpoint.
 */
object LicenseEndpoint {
    fun get(): String = K7WebService.baseUrl.trimEnd('/') + "/drm/license"
}
