/*
 * Fetches the device advertising identifier through Google Play services and returns it, or null
 * when the lookup fails. The four caught exception types are logged as warnings and never
 * propagate to the caller.
 */
package app.advertising

import android.content.Context
import app.utils2.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

object AdvertisingIdHelper {
    private val TAG = AdvertisingIdHelper::class.java.simpleName
    fun getAdvertisingId(context: Context): String? {
        var adId: String? = null
        try {
            adId = AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: IOException) {
            Logger.warn(TAG, e.toString())
        } catch (e: IllegalStateException) {
            // The client throws IllegalStateException when called on the main thread, so that
            // mistake yields a logged null rather than a crash.
            Logger.warn(TAG, e.toString())
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.warn(TAG, e.toString())
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.warn(TAG, e.toString())
        }
        return adId
    }
}
