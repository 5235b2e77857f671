/*
 * Declares an AbTestRetriever built on an ABTestWebService and a Context, with a shared UTF-8
 * decoder and pool size.
 */
package app.player.scheduler

import android.content.Context
import fr.telrobex.player.webservice.service.abtest.ABTestWebService
import java.nio.charset.CharsetDecoder

class AbTestScheduler(private val webService: ABTestWebService, private val context: Context) : AbTestRetriever {

    companion object {
        private const val POOL_SIZE = 8
        private val decoder = Charsets.UTF_8.newDecoder()
    }
}
