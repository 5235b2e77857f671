/*
 * Sets up the DMP tracker without blocking the caller. A coroutine on the IO dispatcher fetches
 * the advertising ID, then passes it to DmpTracker.configure together with fixed keys and HTTP
 * logging turned off.
 */
package dmp

import android.content.Context
import app.advertising.AdvertisingIdHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.logging.HttpLoggingInterceptor
import tracking.DmpEvent
import tracking.DmpTracker

object DMPConfigurator {
    fun initDMP(context: Context) {
        // The scope is not stored anywhere, so initDMP returns at once and configure runs later.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val advertisingId = AdvertisingIdHelper.getAdvertisingId(context)
            DmpTracker.configure(
                DmpEvent(
                    key = "YOUR_SITE_ID",
                    id = "YOUR_API_KEY",
                    publisher = "YOUR_PUBLISHER_ID",
                    deviceId = advertisingId,
                    level = HttpLoggingInterceptor.Level.NONE
                )
            )
        }
    }
}
