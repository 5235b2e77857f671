package fr.telrobex.apps.info.presentation.pushnotification

import android.app.Application
import airship.listener.AirshipListener
import app.notification2.NotificationBuilder
import com.urbanairship.UAirship
import pushnotification.usecase.CheckPushNotifFeatureIsEnableUseCase
import pushnotification.usecase.GetPushInAppUrlWhitelistUseCase

/**
 * Sets Airship up for the app: the app's notification builder, its listener for pushes, taps and
 * the channel, and the URLs that in-app messages may open; then turns user notifications on.
 */
class AirshipAutopilot(
    private val airshipListener: AirshipListener,
    private val getPushInAppUrlWhitelistUseCase: GetPushInAppUrlWhitelistUseCase,
    private val checkPushNotifFeatureIsEnableUseCase: CheckPushNotifFeatureIsEnableUseCase
) {
    fun setupAirship(airship: UAirship) {
        val pushManager = airship.pushManager
        pushManager.notificationProvider = NotificationBuilder()
        pushManager.addPushListener(airshipListener)
        pushManager.notificationListener = airshipListener
        airship.channel.addChannelListener(airshipListener)
        getPushInAppUrlWhitelistUseCase.execute().forEach { airship.urlAllowList.addEntry(it) }
        pushManager.userNotificationsEnabled = checkPushNotifFeatureIsEnableUseCase.execute()
    }

    fun enablePush(application: Application) {
        UAirship.takeOff(application)
        UAirship.shared().pushManager.userNotificationsEnabled = checkPushNotifFeatureIsEnableUseCase.execute()
    }
}
