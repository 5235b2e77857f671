/*
 * Starts a background coroutine that fetches the advertising ID, the Piano visitor ID and the user
 * ID. It then writes them into AdvertisingIds along with fixed settings: production environment,
 * source "info", debug log level and debug mode off.
 */
package app.player8

import android.content.Context
import android.util.Log
import app.advertising.AdvertisingIdHelper
import app.player.settings.AdvertisingIds
import user.UserInfoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tracking.piano.PianoRepository

class VideoPlayerInitializer(
    private val context: Context,
    private val pianoRepository: PianoRepository,
    private val userInfoRepository: UserInfoRepository
) {

    fun initVideoPlayerConfiguration() {
        // Each call creates its own scope, and nothing here keeps or cancels it, so the work runs
        // until it finishes or fails.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        coroutineScope.launch {

            val advertisingId = AdvertisingIdHelper.getAdvertisingId(context)
            val pianoId = pianoRepository.getVisitorId()
            val environment = AdvertisingIds.Environment.PROD
            val userId = userInfoRepository.fetchUserInfo().userId
            // The setters run only after all three fetches have returned. If any fetch throws, the
            // coroutine ends and none of these values is applied.
            AdvertisingIds.setEnvironment(environment)
            AdvertisingIds.setSource("info")
            AdvertisingIds.setLogLevel(Log.DEBUG)
            AdvertisingIds.setAdvertisingId(advertisingId)
            AdvertisingIds.setPianoId(pianoId)
            AdvertisingIds.setDebugMode(false)
            AdvertisingIds.setUserId(userId)
        }

    }

    companion object {

    }
}
