package fr.telrobex.player.webservice.service.abtest

import android.content.Context
import fr.telrobex.player.webservice.service.gateway.K7WebService
import network.RetrofitUtil

/**
 * The A/B test service of the player (AbTestScheduler holds it; it calls no endpoint).
 */
interface ABTestWebService {

    companion object {
        @JvmStatic
        fun getService(context: Context): ABTestWebService =
            RetrofitUtil.buildRestAdapter(context, K7WebService.baseUrl, 30000, 20000, false).create(ABTestWebService::class.java)
    }
}
