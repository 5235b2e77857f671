/*
 * Fetches the user's country code through the geo web service and turns every failure, and any
 * null or empty answer, into an FtvPlayerException with a specific error code.
 */
package app.player.scheduler

import android.content.Context
import app.player.error.ErrorCode
import app.player.util.NetworkStatus
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.service.geo.GeoWebService
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class GeoLocator2(private val geoWebService: GeoWebService, private val context: Context) : GeoLocator {

    override suspend fun getUserCountryCode(): String {
        val result : String? = try {
            geoWebService.edgeScape().body()?.reponse?.geoInfo?.countryCode
        } catch (e: UnknownHostException) {
            // An unknown host while the device is offline is reported as unresolved; while online
            // it is reported as an unknown host.
            if (!NetworkStatus.isConnected(context)) {
                throw FtvPlayerException(ErrorCode.NetworkAccessUnresolvedError, null, e)
            }
            throw FtvPlayerException(ErrorCode.NetworkAccessUnknownHostError, null, e)
        } catch (e: CancellationException) {
            // Rethrown unchanged so coroutine cancellation is not wrapped by the generic Exception
            // branch below.
            throw e
        } catch (e: Exception) {
            throw FtvPlayerException(ErrorCode.UnknowError, null, e)
        }

        return result?.takeIf { it.isNotEmpty() } ?: run { throw FtvPlayerException(ErrorCode.GeoLocatorInvalidResponseError, null, Exception()) }
    }
}
